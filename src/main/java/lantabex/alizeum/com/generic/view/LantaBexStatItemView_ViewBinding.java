/*
 * Connects the stat cell's progress bar, date label and item layout to its fields, and sends taps
 * on the item layout to onClickItem through a debouncing listener. The layout view is kept so that
 * unbind can detach that listener. unbind clears the fields and may be called only once.
 */
package lantabex.alizeum.com.generic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LantaBexStatItemView's progress bar, date label and item layout, and routes layout clicks to
 * onClickItem.
 */
public class LantaBexStatItemView_ViewBinding implements Unbinder {
  private LantaBexStatItemView target;

  private View view2131362141;

  @UiThread
  public LantaBexStatItemView_ViewBinding(LantaBexStatItemView target) {
    this(target, target);
  }

  @UiThread
  public LantaBexStatItemView_ViewBinding(final LantaBexStatItemView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.stat_progress_bar_fit_day, "field 'progressBar'", ProgressBar.class);
    target.statProgressDateTextView = Utils.findRequiredViewAsType(source, R.id.stat_progress_date_text_view, "field 'statProgressDateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stat_item_layout, "field 'statItemLayout' and method 'onClickItem'");
    target.statItemLayout = Utils.castView(view, R.id.stat_item_layout, "field 'statItemLayout'", LinearLayout.class);
    view2131362141 = view;
    // The clicked view is not passed on, because onClickItem takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LantaBexStatItemView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.statProgressDateTextView = null;
    target.statItemLayout = null;

    view2131362141.setOnClickListener(null);
    view2131362141 = null;
  }
}
