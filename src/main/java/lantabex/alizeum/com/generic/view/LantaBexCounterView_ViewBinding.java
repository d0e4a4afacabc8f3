/*
 * Fills LantaBexCounterView's four countdown TextView fields by id; ButterKnife.bind finds this
 * class through its name. findRequiredViewAsType throws when an id is missing from the view tree
 * or the view has the wrong type. unbind clears the target and its fields.
 */
package lantabex.alizeum.com.generic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LantaBexCounterView_ViewBinding implements Unbinder {
  private LantaBexCounterView target;

  @UiThread
  public LantaBexCounterView_ViewBinding(LantaBexCounterView target) {
    // The target itself is used as the view tree to search, which matches the layout being
    // inflated into the view.
    this(target, target);
  }

  @UiThread
  public LantaBexCounterView_ViewBinding(LantaBexCounterView target, View source) {
    this.target = target;

    target.counterDayTextView = Utils.findRequiredViewAsType(source, R.id.counter_day_text_view, "field 'counterDayTextView'", TextView.class);
    target.counterHoursTextView = Utils.findRequiredViewAsType(source, R.id.counter_hours_text_view, "field 'counterHoursTextView'", TextView.class);
    target.counterMinutesTextView = Utils.findRequiredViewAsType(source, R.id.counter_minutes_text_view, "field 'counterMinutesTextView'", TextView.class);
    target.counterSecondesTextView = Utils.findRequiredViewAsType(source, R.id.counter_secondes_text_view, "field 'counterSecondesTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LantaBexCounterView target = this.target;
    // unbind works only once, and a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counterDayTextView = null;
    target.counterHoursTextView = null;
    target.counterMinutesTextView = null;
    target.counterSecondesTextView = null;
  }
}
