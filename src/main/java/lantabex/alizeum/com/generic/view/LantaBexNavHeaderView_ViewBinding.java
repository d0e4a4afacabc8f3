/*
 * Binds LantaBexNavHeaderView's seven view fields by id and attaches click handlers. The chat icon
 * calls goToChat, the user avatar calls goToUserProfil, and the team avatars call
 * avatarIconAction. Each clickable view is kept in its own field so unbind can remove its
 * listener. The handlers are ButterKnife DebouncingOnClickListeners, which drop rapid repeat
 * clicks. ButterKnife.bind(this) in the header's initUI finds this class through its name.
 */
package lantabex.alizeum.com.generic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stfalcon.multiimageview.MultiImageView;

public class LantaBexNavHeaderView_ViewBinding implements Unbinder {
  private LantaBexNavHeaderView target;

  private View chatClickView;
  private View profileClickView;
  private View avatarsClickView;

  @UiThread
  public LantaBexNavHeaderView_ViewBinding(LantaBexNavHeaderView target) {
    this(target, target);
  }

  @UiThread
  public LantaBexNavHeaderView_ViewBinding(final LantaBexNavHeaderView target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, and each one is copied into its own field before the
    // variable is overwritten.
    View view;
    target.teamNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_menu_header_team_team_name, "field 'teamNameTextView'", TextView.class);
    target.countPasTeamTextView = Utils.findRequiredViewAsType(source, R.id.tv_menu_header_team_steps, "field 'countPasTeamTextView'", TextView.class);
    target.navHeaderTeamLayout = Utils.findRequiredViewAsType(source, R.id.rl_menu_header_team, "field 'navHeaderTeamLayout'", RelativeLayout.class);
    target.navHeaderSimpleLayout = Utils.findRequiredViewAsType(source, R.id.nav_header_simple_layout, "field 'navHeaderSimpleLayout'", LinearLayout.class);
    // The view is found and then cast in two steps, so the same View instance both fills the field
    // and receives the click listener. The description string only names the field and method in
    // the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_menu_header_team_chat, "field 'chatImageView' and method 'goToChat'");
    target.chatImageView = Utils.castView(view, R.id.iv_menu_header_team_chat, "field 'chatImageView'", ImageView.class);
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_header_team_avatar, "field 'userAccountImageView' and method 'goToUserProfil'");
    target.userAccountImageView = Utils.castView(view, R.id.iv_menu_header_team_avatar, "field 'userAccountImageView'", ImageView.class);
    profileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToUserProfil();
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_team_avatars, "field 'miv_team_avatars' and method 'avatarIconAction'");
    target.miv_team_avatars = Utils.castView(view, R.id.miv_team_avatars, "field 'miv_team_avatars'", MultiImageView.class);
    avatarsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.avatarIconAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LantaBexNavHeaderView target = this.target;
    // unbind may run only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamNameTextView = null;
    target.countPasTeamTextView = null;
    target.navHeaderTeamLayout = null;
    target.navHeaderSimpleLayout = null;
    target.chatImageView = null;
    target.userAccountImageView = null;
    target.miv_team_avatars = null;

    // Removing the listeners drops their references to target, so the views no longer call into
    // the header after unbinding.
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    avatarsClickView.setOnClickListener(null);
    avatarsClickView = null;
  }
}
