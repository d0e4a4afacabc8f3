/*
 * Looks up each toolbar view in the source once, at construction, and stores it on the
 * MainToolBar's fields. It keeps the three clickable views so that unbind can detach their
 * listeners later. unbind clears every field and listener and can run only once, because a second
 * call throws.
 */
package lantabex.alizeum.com.generic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the toolbar's views from toolbar_layout and routes the refresh, warning and back arrow
 * taps to MainToolBar.
 */
public class MainToolBar_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the check there relies on that to reject a second call.
   */
  private MainToolBar target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View refreshClickView;
  private View warningClickView;
  private View backArrowClickView;

  @UiThread
  public MainToolBar_ViewBinding(MainToolBar target) {
    // Binding against the target itself means that the target's own view tree is searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public MainToolBar_ViewBinding(final MainToolBar target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or if the view has another
    // type, and the string names the field in that error.
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.rl_toolbar_step_count = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_step_count, "field 'rl_toolbar_step_count'", RelativeLayout.class);
    target.tv_toolbar_step_count_value = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_step_count_value, "field 'tv_toolbar_step_count_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'iv_toolbar_refresh' and method 'didTapRefresh'");
    target.iv_toolbar_refresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'iv_toolbar_refresh'", ImageView.class);
    refreshClickView = view;
    // DebouncingOnClickListener drops taps until a runnable it posts re-enables clicks, so quick
    // repeated taps on any bound view reach the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_warning, "field 'iv_toolbar_warning' and method 'didTapWarning'");
    target.iv_toolbar_warning = Utils.castView(view, R.id.iv_toolbar_warning, "field 'iv_toolbar_warning'", ImageView.class);
    warningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapWarning();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back_arrow, "field 'iv_toolbar_back_arrow' and method 'didTapBackArrow'");
    target.iv_toolbar_back_arrow = Utils.castView(view, R.id.iv_toolbar_back_arrow, "field 'iv_toolbar_back_arrow'", ImageView.class);
    backArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapBackArrow();
      }
    });
    target.iv_toolbar_close = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_close, "field 'iv_toolbar_close'", ImageView.class);
    // The field name and the view id differ here, because tv_step_tag is bound to
    // tv_toolbar_step_count_tag.
    target.tv_step_tag = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_step_count_tag, "field 'tv_step_tag'", TextView.class);
    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainToolBar target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_toolbar_logo = null;
    target.rl_toolbar_step_count = null;
    target.tv_toolbar_step_count_value = null;
    target.iv_toolbar_refresh = null;
    target.iv_toolbar_warning = null;
    target.iv_toolbar_back_arrow = null;
    target.iv_toolbar_close = null;
    target.tv_step_tag = null;
    target.tb_toolbar = null;

    // The anonymous listeners capture target, so clearing them drops that reference from the
    // views.
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    warningClickView.setOnClickListener(null);
    warningClickView = null;
    backArrowClickView.setOnClickListener(null);
    backArrowClickView = null;
  }
}
