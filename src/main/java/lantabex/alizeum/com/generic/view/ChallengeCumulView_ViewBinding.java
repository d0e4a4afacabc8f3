/*
 * Wires ChallengeCumulView to its layout. It finds each child view by id, assigns it to the
 * matching field, and attaches click listeners that call goToMeFragment, goToGroupFragment and
 * goToTeamScreen. The three clickable views are also kept here, so unbind can detach their
 * listeners and release every field it set.
 */
package lantabex.alizeum.com.generic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChallengeCumulView_ViewBinding implements Unbinder {
  private ChallengeCumulView target;

  private View meCardClickView;
  private View groupCardClickView;
  private View copainsButtonClickView;

  /**
   * Uses the view itself as the root to search, which matches ChallengeCumulView binding the
   * children it inflated into itself.
   */
  @UiThread
  public ChallengeCumulView_ViewBinding(ChallengeCumulView target) {
    this(target, target);
  }

  @UiThread
  public ChallengeCumulView_ViewBinding(final ChallengeCumulView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type;
    // the quoted text names the field, and for clickable views also the method, in that error.
    target.cumulMePasTextView = Utils.findRequiredViewAsType(source, R.id.cumul_me_pas_text_view, "field 'cumulMePasTextView'", TextView.class);
    target.cumulTeamPasTextView = Utils.findRequiredViewAsType(source, R.id.cumul_team_pas_text_view, "field 'cumulTeamPasTextView'", TextView.class);
    target.logoPasUser = Utils.findRequiredViewAsType(source, R.id.logo_pas_user, "field 'logoPasUser'", ImageView.class);
    target.logoPasGroup = Utils.findRequiredViewAsType(source, R.id.logo_pas_group, "field 'logoPasGroup'", ImageView.class);
    target.cumulPasMeTitleTextView = Utils.findRequiredViewAsType(source, R.id.cumul_pas_me_title_text_view, "field 'cumulPasMeTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_card_view, "field 'meCardView' and method 'goToMeFragment'");
    target.meCardView = Utils.castView(view, R.id.me_card_view, "field 'meCardView'", CardView.class);
    meCardClickView = view;
    // The debouncing listener drops further taps until a re-enable posted to the main thread runs,
    // so a fast double tap calls goToMeFragment once; the other two listeners behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMeFragment();
      }
    });
    target.cumulPasGroupTitleTextView = Utils.findRequiredViewAsType(source, R.id.cumul_pas_group_title_text_view, "field 'cumulPasGroupTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_card_view, "field 'groupCardView' and method 'goToGroupFragment'");
    target.groupCardView = Utils.castView(view, R.id.group_card_view, "field 'groupCardView'", CardView.class);
    groupCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGroupFragment();
      }
    });
    target.cumulPasMeContentTextView = Utils.findRequiredViewAsType(source, R.id.cumul_pas_me_content_text_view, "field 'cumulPasMeContentTextView'", TextView.class);
    target.cumulPasGroupContentTextView = Utils.findRequiredViewAsType(source, R.id.cumul_pas_group_content_text_view, "field 'cumulPasGroupContentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copains_button, "field 'copainsButton' and method 'goToTeamScreen'");
    target.copainsButton = Utils.castView(view, R.id.copains_button, "field 'copainsButton'", Button.class);
    copainsButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTeamScreen();
      }
    });
    // The background is bound as a plain View, so no type check is made for it.
    target.v_background = Utils.findRequiredView(source, R.id.v_challenge_footer_background, "field 'v_background'");
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChallengeCumulView target = this.target;
    // Nulling target right after the check makes a second unbind fail here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cumulMePasTextView = null;
    target.cumulTeamPasTextView = null;
    target.logoPasUser = null;
    target.logoPasGroup = null;
    target.cumulPasMeTitleTextView = null;
    target.meCardView = null;
    target.cumulPasGroupTitleTextView = null;
    target.groupCardView = null;
    target.cumulPasMeContentTextView = null;
    target.cumulPasGroupContentTextView = null;
    target.copainsButton = null;
    target.v_background = null;

    // The click views are held separately from the target's fields, which were nulled above, so
    // their listeners are removed through these references.
    meCardClickView.setOnClickListener(null);
    meCardClickView = null;
    groupCardClickView.setOnClickListener(null);
    groupCardClickView = null;
    copainsButtonClickView.setOnClickListener(null);
    copainsButtonClickView = null;
  }
}
