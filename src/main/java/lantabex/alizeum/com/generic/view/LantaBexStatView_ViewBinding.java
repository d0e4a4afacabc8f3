/*
 * Connects the stat view's bar chart field to its layout view. With no click handlers, unbind only
 * clears that field, and it may be called only once.
 */
package lantabex.alizeum.com.generic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds the chart view of LantaBexStatView; there is no click handler to detach.
 */
public class LantaBexStatView_ViewBinding implements Unbinder {
  private LantaBexStatView target;

  @UiThread
  public LantaBexStatView_ViewBinding(LantaBexStatView target) {
    this(target, target);
  }

  @UiThread
  public LantaBexStatView_ViewBinding(LantaBexStatView target, View source) {
    this.target = target;

    // Throws if chart_stat is missing from the layout or is not a BarChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_stat, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LantaBexStatView target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
