/*
 * Finds the five views of the today challenge layout, assigns them to a ChallengeTodayFragment's
 * fields, and nulls them again in unbind. The constructor must run first. unbind may run only
 * once, because it clears the stored target and throws if that is already null.
 */
package lantabex.alizeum.com.generic.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;

public class ChallengeTodayFragment_ViewBinding implements Unbinder {
  private ChallengeTodayFragment target;

  @UiThread
  public ChallengeTodayFragment_ViewBinding(ChallengeTodayFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an exception naming the field here.
    target.pb_challenge_today_arc = Utils.findRequiredViewAsType(source, R.id.pb_challenge_today_arc, "field 'pb_challenge_today_arc'", ArcProgress.class);
    target.tv_challenge_today_total_steps = Utils.findRequiredViewAsType(source, R.id.tv_challenge_today_total_steps, "field 'tv_challenge_today_total_steps'", TextView.class);
    target.rl_challenge_today = Utils.findRequiredViewAsType(source, R.id.rl_challenge_today, "field 'rl_challenge_today'", RelativeLayout.class);
    target.ll_challenge_today = Utils.findRequiredViewAsType(source, R.id.ll_challenge_today, "field 'll_challenge_today'", LinearLayout.class);
    // The underline is bound as a plain View, so only its presence is checked.
    target.v_underline = Utils.findRequiredView(source, R.id.v_challenge_today_underline, "field 'v_underline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeTodayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above instead
    // of running again.
    this.target = null;

    target.pb_challenge_today_arc = null;
    target.tv_challenge_today_total_steps = null;
    target.rl_challenge_today = null;
    target.ll_challenge_today = null;
    target.v_underline = null;
  }
}
