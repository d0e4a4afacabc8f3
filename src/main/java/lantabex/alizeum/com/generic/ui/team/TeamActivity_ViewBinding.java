/*
 * Binds the view fields of a TeamActivity by looking up each id in a root view and casting it to
 * the field's type, and later releases them. The one-argument constructor uses the activity
 * window's decor view as the root, so views anywhere in that window are found. Each lookup is
 * required: Butterknife's findRequiredViewAsType throws when the id is missing or the view has
 * another type. unbind may run once only, since it clears the stored target.
 */
package lantabex.alizeum.com.generic.ui.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.view.MainToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.multiimageview.MultiImageView;

public class TeamActivity_ViewBinding implements Unbinder {
    private TeamActivity target;

    @UiThread
    public TeamActivity_ViewBinding(TeamActivity target) {
        // The decor view is the top of the window's hierarchy, so every id in the activity's
        // layout is below it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamActivity_ViewBinding(TeamActivity target, View source) {
        this.target = target;

        // Each field is assigned before the activity uses it, so the activity must create this
        // binding after its layout is set.
        target.lantabexToolBar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'lantabexToolBar'", Toolbar.class);
        target.teamIcon = Utils.findRequiredViewAsType(source, R.id.miv_team_avatars, "field 'teamIcon'", MultiImageView.class);
        target.closeFitButton = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_close, "field 'closeFitButton'", ImageView.class);
        target.mainToolBar = Utils.findRequiredViewAsType(source, R.id.lantabex_toolbar_component, "field 'mainToolBar'", MainToolBar.class);
        target.listResultTeam = Utils.findRequiredViewAsType(source, R.id.list_result_team, "field 'listResultTeam'", ExpandableListView.class);
        target.teamNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_menu_header_team_team_name, "field 'teamNameTextView'", TextView.class);
        target.numberPasTextView = Utils.findRequiredViewAsType(source, R.id.number_pas_text_view, "field 'numberPasTextView'", TextView.class);
        target.nameUserTextView = Utils.findRequiredViewAsType(source, R.id.tv_menu_header_team_username, "field 'nameUserTextView'", TextView.class);
        target.teamLayoutContent = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'teamLayoutContent'", LinearLayout.class);
        target.rl_header_background = Utils.findRequiredViewAsType(source, R.id.rl_team_header, "field 'rl_header_background'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamActivity target = this.target;
        // A second unbind finds the target already null and throws, rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.lantabexToolBar = null;
        target.teamIcon = null;
        target.closeFitButton = null;
        target.mainToolBar = null;
        target.listResultTeam = null;
        target.teamNameTextView = null;
        target.numberPasTextView = null;
        target.nameUserTextView = null;
        target.teamLayoutContent = null;
        target.rl_header_background = null;
    }
}
