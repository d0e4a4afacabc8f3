/*
 * Shows a team's members as the groups of an expandable list and each member's activity entries as
 * that group's children. The constructor copies the team's users and sorts the copy in reverse
 * order once; from then on, every group position is an index into that copy and every rank shown
 * is that index plus one. A member's children are looked up again on each call through
 * LantaBexUtils.getListActivityByUser with the stored TeamChallengeActivity, so counts and rows
 * follow whatever that lookup returns. Both row types reuse recycled views through tag-stored
 * holders and are tinted with the primary and secondary colors read at construction.
 */
package lantabex.alizeum.com.generic.ui.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.model.items.Activity;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.model.items.UserActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.ImageUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

public class TeamActivityAdapter extends BaseExpandableListAdapter {
    /**
     * Only checked by getGroupCount; the member list itself is built from it in the constructor.
     */
    private Team currentTeam;
    private Context mContext;
    private TeamChallengeActivity teamChallengeActivity;
    private int primaryColor;
    private int secondaryColor;
    /**
     * Sorted copy of the team's users, so reordering it leaves the team's own list order
     * untouched.
     */
    private ArrayList<User> teamMembersList;

    public TeamActivityAdapter(Context context, Team currentTeam, TeamChallengeActivity teamChallengeActivity) {
        this.currentTeam = currentTeam;
        mContext = context;
        this.teamChallengeActivity = teamChallengeActivity;
        primaryColor = ColorUtils.getPrimaryColor(mContext);
        secondaryColor = ColorUtils.getSecondaryColor(mContext);
        teamMembersList = new ArrayList<>();
        // Reads currentTeam directly, so the team must be non-null when the adapter is built.
        for (int i = 0; i < currentTeam.getUserList().size(); i++) {
            teamMembersList.add(currentTeam.getUserList().get(i));
        }
        // Reverse natural ordering of User, so the element that compares greatest comes first and
        // is shown with rank 1.
        Collections.sort(teamMembersList, Collections.reverseOrder());
    }

    @Override
    public int getGroupCount() {
        if (currentTeam != null) {
            return teamMembersList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null activity list is treated as zero children, so such a member's group expands to
        // nothing.
        if (LantaBexUtils.getListActivityByUser(teamMembersList.get(groupPosition), teamChallengeActivity) != null) {
            return LantaBexUtils.getListActivityByUser(teamMembersList.get(groupPosition), teamChallengeActivity).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return teamMembersList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects childPosition to be below getChildrenCount for the same group, because the list
        // is fetched again here rather than cached.
        return LantaBexUtils.getListActivityByUser(teamMembersList.get(groupPosition), teamChallengeActivity).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; because hasStableIds returns false, the list view does not rely
        // on them staying tied to a member when data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Holds the row's views after the first lookup, so a recycled row skips findViewById.
     */
    static class ViewGroupHolder {
        TextView indexPositionTextView;
        TextView nameUserTextView;
        TextView timeFitTextView;
        ImageView iconGroupImageView;
        TextView fitNumberTextView;
        LinearLayout indexBackground;
    }

    static class ViewChildHolder {
        TextView valueTextView;
        TextView dateTextView;
        TextView dividerTextView;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewGroupHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row already carries a
        // holder of this type from an earlier call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_team_list_layout, null);

            holder = new ViewGroupHolder();
            holder.indexPositionTextView = convertView.findViewById(R.id.index_item_team_text_view);
            holder.nameUserTextView = convertView.findViewById(R.id.name_item_team_text_view);
            holder.fitNumberTextView = convertView.findViewById(R.id.pas_text_view);
            holder.iconGroupImageView = convertView.findViewById(R.id.icon_group);
            holder.timeFitTextView = convertView.findViewById(R.id.time_pas_text_view);
            holder.indexBackground = convertView.findViewById(R.id.index_layout);

            convertView.setTag(holder);

        } else {
            holder = (ViewGroupHolder) convertView.getTag();
        }

        User currentFriend = teamMembersList.get(groupPosition);

        // Rank is one-based, for example groupPosition 0 is shown as "1".
        String currentIndexPosition = "" + (groupPosition + 1);
        holder.indexPositionTextView.setText(currentIndexPosition);
        holder.nameUserTextView.setText(currentFriend.getFirstName() + " " + currentFriend.getLastName());

        holder.indexBackground.setBackground(mContext.getDrawable(ImageUtils.getTeamCircle(mContext)));

        UserActivity tempUserActivity = LantaBexUtils.getUserActivityById(currentFriend.getIdUser(), teamChallengeActivity);
        // Date and step total appear only when the member has a UserActivity with a non-empty last
        // activity date. Otherwise the time text is cleared, so a recycled row does not keep the
        // previous member's date, and the no-data text is shown instead.
        if (tempUserActivity != null && !StringUtils.isEmpty(tempUserActivity.getLastActivityDate())) {
            holder.timeFitTextView.setText(StringUtils.getFormatDateTeamActivity(tempUserActivity.getLastActivityDate()));
            // The step total is computed from the member's activity list by getCountActivity and
            // passed as a string to the display formatter.
            String tempNumberPas = String.valueOf(LantaBexUtils.getCountActivity(LantaBexUtils.getListActivityByUser(teamMembersList.get(groupPosition), teamChallengeActivity)));
            String resultNumberPas = StringUtils.getLantaBexFormatFit(tempNumberPas);
            holder.fitNumberTextView.setText(resultNumberPas + " " + mContext.getString(R.string.challenge_step));
        } else {
            holder.timeFitTextView.setText("");
            holder.fitNumberTextView.setText(mContext.getString(R.string.challenge_no_data));
        }

        holder.timeFitTextView.setTextColor(primaryColor);
        holder.fitNumberTextView.setTextColor(secondaryColor);

        // Arrow points up while the group is expanded and down while collapsed; it is set on every
        // bind because rows are recycled.
        if (isExpanded) {
            holder.iconGroupImageView.setImageResource(R.drawable.up);
        } else {
            holder.iconGroupImageView.setImageResource(R.drawable.down);
        }
        holder.iconGroupImageView.setColorFilter(ColorUtils.getPrimaryColor(mContext));

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child_team_list_layout, null);

            holder = new ViewChildHolder();
            holder.valueTextView = convertView.findViewById(R.id.number_step_text_view);
            holder.dateTextView = convertView.findViewById(R.id.date_text_view);
            holder.dividerTextView = convertView.findViewById(R.id.tv_divider_slashes);

            convertView.setTag(holder);

        } else {
            holder = (ViewChildHolder) convertView.getTag();
        }

        // Each child row shows one activity's step count and its day formatted for the team view.
        Activity tempActivity = LantaBexUtils.getListActivityByUser(teamMembersList.get(groupPosition), teamChallengeActivity).get(childPosition);
        holder.valueTextView.setText("" + tempActivity.getNbStep());
        holder.dateTextView.setText(StringUtils.getFormatDateTeam(tempActivity.getDay()));
        holder.valueTextView.setTextColor(primaryColor);
        holder.dateTextView.setTextColor(primaryColor);
        holder.dividerTextView.setTextColor(secondaryColor);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so tapping an activity entry does nothing.
        return false;
    }
}
