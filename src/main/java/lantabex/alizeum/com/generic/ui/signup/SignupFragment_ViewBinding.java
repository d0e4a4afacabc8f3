/*
 * Performs the view lookups that ButterKnife.bind does for SignupFragment. The constructor fills
 * the fragment's WebView field from the inflated root, and unbind clears both that field and the
 * reference to the fragment.
 */
package lantabex.alizeum.com.generic.ui.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignupFragment_ViewBinding implements Unbinder {
  private SignupFragment target;

  @UiThread
  public SignupFragment_ViewBinding(SignupFragment target, View source) {
    this.target = target;

    target.inscriptionWebView = Utils.findRequiredViewAsType(source, R.id.inscription_web_view, "field 'inscriptionWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inscriptionWebView = null;
  }
}
