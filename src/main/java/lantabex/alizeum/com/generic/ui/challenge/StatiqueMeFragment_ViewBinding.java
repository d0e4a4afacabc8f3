/*
 * Binds the three views of the personal statistics layout to a StatiqueMeFragment and releases
 * them in unbind, which may run once, after the constructor.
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

public class StatiqueMeFragment_ViewBinding implements Unbinder {
  private StatiqueMeFragment target;

  @UiThread
  public StatiqueMeFragment_ViewBinding(StatiqueMeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another class.
    target.numberFitDaySelectedTextView = Utils.findRequiredViewAsType(source, R.id.number_fit_day_selected_text_view, "field 'numberFitDaySelectedTextView'", TextView.class);
    target.stepLabelTextView = Utils.findRequiredViewAsType(source, R.id.step_label_text_view, "field 'stepLabelTextView'", TextView.class);
    target.lantaBexStatView = Utils.findRequiredViewAsType(source, R.id.lantabex_stat_view, "field 'lantaBexStatView'", LantaBexStatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatiqueMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind fail at the check above.
    this.target = null;

    target.numberFitDaySelectedTextView = null;
    target.stepLabelTextView = null;
    target.lantaBexStatView = null;
  }
}
