/*
 * Looks up the challenge list view by its id and stores it in the activity's field; unbind sets
 * the field back to null. A binding can be cleared only once.
 */
package lantabex.alizeum.com.generic.ui.choosechallenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseChallengeActivity_ViewBinding implements Unbinder {
  private ChooseChallengeActivity target;

  @UiThread
  public ChooseChallengeActivity_ViewBinding(ChooseChallengeActivity target) {
    // With no root view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseChallengeActivity_ViewBinding(ChooseChallengeActivity target, View source) {
    this.target = target;

    // Butter Knife throws if no view with this id exists or if it is not a ListView.
    target.lv_challenge_snippits = Utils.findRequiredViewAsType(source, R.id.lv_choose_challenge, "field 'lv_challenge_snippits'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseChallengeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_challenge_snippits = null;
  }
}
