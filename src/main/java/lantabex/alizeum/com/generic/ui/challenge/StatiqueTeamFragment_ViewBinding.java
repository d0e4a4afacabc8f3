/*
 * Binds the team statistics layout's three views to a StatiqueTeamFragment and nulls them in
 * unbind, which must follow the constructor and run at most once.
 */
package lantabex.alizeum.com.generic.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.view.LantaBexStatView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StatiqueTeamFragment_ViewBinding implements Unbinder {
  private StatiqueTeamFragment target;

  @UiThread
  public StatiqueTeamFragment_ViewBinding(StatiqueTeamFragment target, View source) {
    this.target = target;

    target.numberFitDayTeamSelectedTextView = Utils.findRequiredViewAsType(source, R.id.number_fit_day_team_selected_text_view, "field 'numberFitDayTeamSelectedTextView'", TextView.class);
    target.stepLabelTextView = Utils.findRequiredViewAsType(source, R.id.step_label_text_view, "field 'stepLabelTextView'", TextView.class);
    // The stat view is found under lantabex_stat_team_view; a missing id or a wrong class throws
    // an exception with the field name.
    target.lantaBexStatView = Utils.findRequiredViewAsType(source, R.id.lantabex_stat_team_view, "field 'lantaBexStatView'", LantaBexStatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatiqueTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns a repeated unbind into an IllegalStateException at the check
    // above.
    this.target = null;

    target.numberFitDayTeamSelectedTextView = null;
    target.stepLabelTextView = null;
    target.lantaBexStatView = null;
  }
}
