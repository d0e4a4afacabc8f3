/*
 * Binds a RankingFragment's view fields to views in a layout and wires three debounced click
 * handlers, for the favorites, my team and general toggles. Binding happens in the constructor and
 * all views must exist in source. unbind reverses it once: it clears every field and detaches the
 * three listeners, and any further call is rejected through the nulled target.
 */
package lantabex.alizeum.com.generic.ui.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, and that null is how a repeat unbind is detected.
   */
  private RankingFragment target;

  /**
   * Favorites toggle view, kept so unbind can remove its click listener.
   */
  private View view2131362098;

  /**
   * My-team toggle view, kept only so unbind can remove its listener.
   */
  private View view2131362097;

  /**
   * General-ranking toggle view, kept only so unbind can remove its listener.
   */
  private View view2131362099;

  /**
   * Each required lookup throws an exception naming the field if the id is missing or the view has
   * the wrong type, so the layout must contain every id listed here.
   */
  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    // Reused for the three views that get a click listener as well as a lookup.
    View view;
    target.sr_classement_item_list = Utils.findRequiredViewAsType(source, R.id.sr_classement_item_list, "field 'sr_classement_item_list'", SwipeRefreshLayout.class);
    target.rv_classement_list_view = Utils.findRequiredViewAsType(source, R.id.rv_classement_list_view, "field 'rv_classement_list_view'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.iv_classement_underline_general = Utils.findRequiredViewAsType(source, R.id.iv_classement_underline_general, "field 'iv_classement_underline_general'", ImageView.class);
    target.iv_classement_underline_equipe = Utils.findRequiredViewAsType(source, R.id.iv_classement_underline_equipe, "field 'iv_classement_underline_equipe'", ImageView.class);
    target.ll_classement_item_card = Utils.findRequiredViewAsType(source, R.id.ll_classement_item_card, "field 'll_classement_item_card'", LinearLayout.class);
    target.tv_classement_item_nom_equipe = Utils.findRequiredViewAsType(source, R.id.tv_classement_item_nom_equipe, "field 'tv_classement_item_nom_equipe'", TextView.class);
    target.tv_classement_item_nom_enterprise = Utils.findRequiredViewAsType(source, R.id.tv_classement_item_nom_enterprise, "field 'tv_classement_item_nom_enterprise'", TextView.class);
    target.tv_classement_item_nom_pas = Utils.findRequiredViewAsType(source, R.id.tv_classement_item_nom_pas, "field 'tv_classement_item_nom_pas'", TextView.class);
    target.tv_classement_item_rank = Utils.findRequiredViewAsType(source, R.id.tv_classement_item_rank, "field 'tv_classement_item_rank'", TextView.class);
    target.iv_classement_item_arrow = Utils.findRequiredViewAsType(source, R.id.iv_classement_item_arrow, "field 'iv_classement_item_arrow'", ImageView.class);
    target.tv_classement_item_pas = Utils.findRequiredViewAsType(source, R.id.tv_classement_item_pas, "field 'tv_classement_item_pas'", TextView.class);
    target.wv_classement = Utils.findRequiredViewAsType(source, R.id.wv_classement, "field 'wv_classement'", WebView.class);
    target.ll_classement_header_toggle = Utils.findRequiredViewAsType(source, R.id.ll_classement_header_toggle, "field 'll_classement_header_toggle'", LinearLayout.class);
    target.ll_classement_item_list = Utils.findRequiredViewAsType(source, R.id.ll_classement_item_list, "field 'll_classement_item_list'", LinearLayout.class);
    target.rl_classement_item_layout = Utils.findRequiredViewAsType(source, R.id.rl_classement_item_layout, "field 'rl_classement_item_layout'", RelativeLayout.class);
    // Looked up as a plain View first, so the same reference is cast into the field and also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.rv_classement_favoris, "field 'favoriteRelativeLayout' and method 'clickedFavorisEquipe'");
    target.favoriteRelativeLayout = Utils.castView(view, R.id.rv_classement_favoris, "field 'favoriteRelativeLayout'", RelativeLayout.class);
    view2131362098 = view;
    // The debouncing listener drops rapid repeat taps, so clickedFavorisEquipe runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedFavorisEquipe();
      }
    });
    target.iv_classement_underline_favoris = Utils.findRequiredViewAsType(source, R.id.iv_classement_underline_favoris, "field 'iv_classement_underline_favoris'", ImageView.class);
    target.noFavorisTextView = Utils.findRequiredViewAsType(source, R.id.favoris_text_view, "field 'noFavorisTextView'", TextView.class);
    target.results_unavailable = Utils.findRequiredViewAsType(source, R.id.results_unavailable_classement, "field 'results_unavailable'", RelativeLayout.class);
    target.tv_general = Utils.findRequiredViewAsType(source, R.id.tv_classement_general, "field 'tv_general'", TextView.class);
    target.tv_my_team = Utils.findRequiredViewAsType(source, R.id.tv_classement_equipe, "field 'tv_my_team'", TextView.class);
    target.tv_favorites = Utils.findRequiredViewAsType(source, R.id.tv_classement_favoris, "field 'tv_favorites'", TextView.class);
    // Bound only for its click handler; no fragment field stores this view.
    view = Utils.findRequiredView(source, R.id.rv_classement_equipe, "method 'clickedMonEquipe'");
    view2131362097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedMonEquipe();
      }
    });
    // As with the my-team toggle, only the click handler is bound here.
    view = Utils.findRequiredView(source, R.id.rv_classement_general, "method 'clickedClassementGeneral'");
    view2131362099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedClassementGeneral();
      }
    });
  }

  /**
   * Must be called once on the UI thread; overriding subclasses must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means a repeat call is rejected even if a later step
    // throws.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected once the
    // fragment's view is gone.
    target.sr_classement_item_list = null;
    target.rv_classement_list_view = null;
    target.errorLayout = null;
    target.iv_classement_underline_general = null;
    target.iv_classement_underline_equipe = null;
    target.ll_classement_item_card = null;
    target.tv_classement_item_nom_equipe = null;
    target.tv_classement_item_nom_enterprise = null;
    target.tv_classement_item_nom_pas = null;
    target.tv_classement_item_rank = null;
    target.iv_classement_item_arrow = null;
    target.tv_classement_item_pas = null;
    target.wv_classement = null;
    target.ll_classement_header_toggle = null;
    target.ll_classement_item_list = null;
    target.rl_classement_item_layout = null;
    target.favoriteRelativeLayout = null;
    target.iv_classement_underline_favoris = null;
    target.noFavorisTextView = null;
    target.results_unavailable = null;
    target.tv_general = null;
    target.tv_my_team = null;
    target.tv_favorites = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    view2131362098.setOnClickListener(null);
    view2131362098 = null;
    view2131362097.setOnClickListener(null);
    view2131362097 = null;
    view2131362099.setOnClickListener(null);
    view2131362099 = null;
  }
}
