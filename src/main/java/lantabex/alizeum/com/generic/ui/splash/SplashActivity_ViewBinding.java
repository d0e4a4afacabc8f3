/*
 * Binds the splash screen's root ConstraintLayout to the activity's field and clears it again on
 * unbind, which may run only once.
 */
package lantabex.alizeum.com.generic.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up the splash root layout by id and assigns it to the activity field; unbind clears it.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root given, lookup starts at the window's decor view, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, with the quoted field named in the message, if cl_splash is
    // missing or is not a ConstraintLayout.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
  }
}
