/*
 * Connects the social view's bound fields and tap handler to its inflated layout. Each icon is
 * looked up in the source view, cast to ImageView, stored on the target and given a listener that
 * forwards to onViewClicked; the footer layout is only looked up. The icon views are also kept in
 * fields so that unbind can detach their listeners, and unbind may be called only once.
 */
package lantabex.alizeum.com.generic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the social icons and footer layout of LantaBexSocialView and routes icon clicks to
 * onViewClicked.
 */
public class LantaBexSocialView_ViewBinding implements Unbinder {
  private LantaBexSocialView target;

  /**
   * Holds the facebook icon so unbind can remove its listener; the next three fields do the same
   * for the twitter, website and yammer icons.
   */
  private View view2131361984;

  private View view2131361985;

  private View view2131361986;

  private View view2131361987;

  /**
   * The view itself serves as the root searched for the ids.
   */
  @UiThread
  public LantaBexSocialView_ViewBinding(LantaBexSocialView target) {
    this(target, target);
  }

  @UiThread
  public LantaBexSocialView_ViewBinding(final LantaBexSocialView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, and castView throws if the view is not an
    // ImageView, so a layout change surfaces at construction rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_social_facebook, "field 'facebookImageView' and method 'onViewClicked'");
    target.facebookImageView = Utils.castView(view, R.id.iv_social_facebook, "field 'facebookImageView'", ImageView.class);
    view2131361984 = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, which keeps a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_social_twitter, "field 'twitterImageView' and method 'onViewClicked'");
    target.twitterImageView = Utils.castView(view, R.id.iv_social_twitter, "field 'twitterImageView'", ImageView.class);
    view2131361985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_social_website, "field 'linkImageView' and method 'onViewClicked'");
    target.linkImageView = Utils.castView(view, R.id.iv_social_website, "field 'linkImageView'", ImageView.class);
    view2131361986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The footer has no click handler, so it is not kept for unbind.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_social_footer, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_social_yammer, "field 'yammerImageView' and method 'onViewClicked'");
    target.yammerImageView = Utils.castView(view, R.id.iv_social_yammer, "field 'yammerImageView'", ImageView.class);
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LantaBexSocialView target = this.target;
    // Because target is cleared first, a second unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebookImageView = null;
    target.twitterImageView = null;
    target.linkImageView = null;
    target.linearLayout = null;
    target.yammerImageView = null;

    // Removing the listeners means later taps on the icons no longer reach onViewClicked.
    view2131361984.setOnClickListener(null);
    view2131361984 = null;
    view2131361985.setOnClickListener(null);
    view2131361985 = null;
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
  }
}
