/*
 * Binds three views of a news fragment's layout to its fields and clears them again on unbind. The
 * constructor looks each id up under the given root view, and unbind may run only once.
 */
package lantabex.alizeum.com.generic.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its message,
    // when the id is missing under source or the view has another type.
    target.newsListView = Utils.findRequiredViewAsType(source, R.id.news_list_view, "field 'newsListView'", ListView.class);
    target.swipeRefreshNewsLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_news_layout, "field 'swipeRefreshNewsLayout'", SwipeRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.newsListView = null;
    target.swipeRefreshNewsLayout = null;
    target.errorLayout = null;
  }
}
