/*
 * Looks up the challenge screen's views in an inflated layout, stores them in a
 * ChallengeFragment's fields, and clears those fields again on unbind. The constructor does every
 * lookup in one pass and keeps the fragment as target. unbind must come after the constructor and
 * may run only once, because that same target reference marks a live binding. The bound views are
 * the pager and its dot indicator, the footer, the header texts and lines, the ranking button with
 * its rank circle and trend icon, and the not-available overlay.
 */
package lantabex.alizeum.com.generic.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.view.ChallengeCumulView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itsronald.widget.ViewPagerIndicator;

public class ChallengeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null once unbind has run, which is how a second
   * unbind is detected.
   */
  private ChallengeFragment target;

  @UiThread
  public ChallengeFragment_ViewBinding(ChallengeFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view is not of the given class, so a layout change shows up here rather than as a
    // later null.
    target.vp_challenge = Utils.findRequiredViewAsType(source, R.id.vp_challenge, "field 'vp_challenge'", ViewPager.class);
    target.vp_dots = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'vp_dots'", ViewPagerIndicator.class);
    target.challenge_footer_view = Utils.findRequiredViewAsType(source, R.id.challenge_footer_view, "field 'challenge_footer_view'", ChallengeCumulView.class);
    target.tv_challenge_subtitle_time_sync = Utils.findRequiredViewAsType(source, R.id.tv_challenge_subtitle_time_sync, "field 'tv_challenge_subtitle_time_sync'", TextView.class);
    target.tv_challenge_title = Utils.findRequiredViewAsType(source, R.id.tv_challenge_title, "field 'tv_challenge_title'", TextView.class);
    // The two header lines are bound as plain View, so only their presence is checked.
    target.v_left_header_line = Utils.findRequiredView(source, R.id.v_challenge_header_left_line, "field 'v_left_header_line'");
    target.v_right_header_line = Utils.findRequiredView(source, R.id.v_challenge_header_right_line, "field 'v_right_header_line'");
    target.fl_challenge_fab_ranking = Utils.findRequiredViewAsType(source, R.id.fl_challenge_fab_ranking, "field 'fl_challenge_fab_ranking'", FrameLayout.class);
    target.tv_challenge_today_ranking_circle = Utils.findRequiredViewAsType(source, R.id.tv_challenge_today_ranking_circle, "field 'tv_challenge_today_ranking_circle'", TextView.class);
    target.iv_challenge_today_ranking_evolution = Utils.findRequiredViewAsType(source, R.id.iv_challenge_today_ranking_evolution, "field 'iv_challenge_today_ranking_evolution'", ImageView.class);
    target.ll_challenge_not_available_overlay = Utils.findRequiredViewAsType(source, R.id.ll_challenge_not_available, "field 'll_challenge_not_available_overlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_challenge = null;
    target.vp_dots = null;
    target.challenge_footer_view = null;
    target.tv_challenge_subtitle_time_sync = null;
    target.tv_challenge_title = null;
    target.v_left_header_line = null;
    target.v_right_header_line = null;
    target.fl_challenge_fab_ranking = null;
    target.tv_challenge_today_ranking_circle = null;
    target.iv_challenge_today_ranking_evolution = null;
    target.ll_challenge_not_available_overlay = null;
  }
}
