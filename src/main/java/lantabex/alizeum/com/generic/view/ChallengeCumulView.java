/*
 * Shows a footer with two tappable cards, one for the user's cumulative steps and one for the
 * team's, plus a button labelled with the team name that opens the team screen. Construction
 * inflates the layout, binds the child views and applies the theme colors.
 * setTeamChallengeActivity and setCurrentTeam then fill in the numbers and the team name. A tap on
 * a card is passed to the registered EventListener as one of the SCREEN_ constants, and updateUI
 * highlights whichever card matches the screen it is given; a tap alone changes no styling.
 */
package lantabex.alizeum.com.generic.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.model.items.UserActivity;
import lantabex.alizeum.com.generic.ui.team.TeamActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.ImageUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ChallengeCumulView extends FrameLayout {
    /**
     * Screen ids shared by updateUI and EventListener.switchFragment; any other value makes
     * updateUI leave every view unchanged.
     */
    public static final int SCREEN_CHALLENGE=0;
    public static final int SCREEN_ME_STAT=1;
    public static final int SCREEN_GROUP_STAT=2;

    public Team currentTeam;
    public TeamChallengeActivity teamChallengeActivity;
    private UserActivity currentUserActivity;
    private User currentUser;

    public  ChallengeCumulView(Context context) {
        super(context);
        // mContext must be set before initView, which uses it to inflate, read preferences and
        // look up colors; the other two constructors keep the same order.
        mContext = context;
        initView();
    }

    public  ChallengeCumulView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public  ChallengeCumulView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Receives SCREEN_ME_STAT or SCREEN_GROUP_STAT when the matching card is tapped; this class
     * never sends SCREEN_CHALLENGE.
     */
    public interface EventListener {
        void switchFragment(int screenToDisplay);
    }

    @BindView(R.id.cumul_me_pas_text_view) TextView cumulMePasTextView;
    @BindView(R.id.cumul_team_pas_text_view) TextView cumulTeamPasTextView;
    @BindView(R.id.logo_pas_user) ImageView logoPasUser;
    @BindView(R.id.logo_pas_group) ImageView logoPasGroup;

    @BindView(R.id.cumul_pas_me_title_text_view) TextView cumulPasMeTitleTextView;
    @BindView(R.id.me_card_view) CardView meCardView;
    @BindView(R.id.cumul_pas_group_title_text_view) TextView cumulPasGroupTitleTextView;
    @BindView(R.id.group_card_view) CardView groupCardView;

    @BindView(R.id.cumul_pas_me_content_text_view) TextView cumulPasMeContentTextView;
    @BindView(R.id.cumul_pas_group_content_text_view) TextView cumulPasGroupContentTextView;

    @BindView(R.id.copains_button) Button copainsButton;

    @BindView(R.id.v_challenge_footer_background) View v_background;

    private Context mContext;

    public EventListener eventListener;

    private void initView() {
        // Inflating into this view must come before binding, because each bound id is looked up
        // among the inflated children and a missing one makes binding throw.
        LayoutInflater.from(mContext).inflate(R.layout.challenge_footer_layout, this);
        ButterKnife.bind(this);
        // The stored team name is only a starting label; setCurrentTeam replaces it once a
        // non-null Team arrives.
        copainsButton.setText(SharedPreferences.getInstance(mContext).getTeamName());
        initColors();
    }

    private void initColors() {
        v_background.setBackgroundColor(ColorUtils.getSecondaryColor(mContext));
        copainsButton.setTextColor(ColorUtils.getPrimaryColor(mContext));
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    /**
     * Each case applies one palette. The selected card gets the primary color as background with
     * white text and its selected logo, while the other card stays white with primary-colored
     * titles and a black number. SCREEN_CHALLENGE selects neither card. Example:
     * updateUI(SCREEN_GROUP_STAT) turns groupCardView primary and swaps logoPasGroup to the
     * selected team image.
     */
    public void updateUI(int screenToDisplay) {
        switch (screenToDisplay) {
            case SCREEN_CHALLENGE:
                meCardView.setBackgroundColor(Color.WHITE);
                groupCardView.setBackgroundColor(Color.WHITE);

                cumulPasMeTitleTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));
                cumulPasGroupTitleTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));
                cumulMePasTextView.setTextColor(Color.BLACK);
                cumulTeamPasTextView.setTextColor(Color.BLACK);
                cumulPasMeContentTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));
                cumulPasGroupContentTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));

                logoPasUser.setImageResource(ImageUtils.getMySteps(mContext));
                logoPasGroup.setImageResource(ImageUtils.getMyTeam(mContext));
                break;
            case SCREEN_ME_STAT:
                meCardView.setBackgroundColor(ColorUtils.getPrimaryColor(mContext));
                groupCardView.setBackgroundColor(Color.WHITE);

                cumulPasMeContentTextView.setTextColor(Color.WHITE);
                cumulPasGroupContentTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));

                cumulPasMeTitleTextView.setTextColor(Color.WHITE);
                cumulPasGroupTitleTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));
                cumulMePasTextView.setTextColor(Color.WHITE);
                cumulTeamPasTextView.setTextColor(Color.BLACK);

                logoPasUser.setImageResource(ImageUtils.getMyStepsSelected(mContext));
                logoPasGroup.setImageResource(ImageUtils.getMyTeam(mContext));

                break;
            case SCREEN_GROUP_STAT:
                meCardView.setBackgroundColor(Color.WHITE);
                groupCardView.setBackgroundColor(ColorUtils.getPrimaryColor(mContext));

                cumulPasMeContentTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));
                cumulPasGroupContentTextView.setTextColor(Color.WHITE);

                cumulPasMeTitleTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));
                cumulPasGroupTitleTextView.setTextColor(Color.WHITE);
                cumulMePasTextView.setTextColor(Color.BLACK);
                cumulTeamPasTextView.setTextColor(Color.WHITE);

                logoPasUser.setImageResource(ImageUtils.getMySteps(mContext));
                logoPasGroup.setImageResource(ImageUtils.getMyTeamSelected(mContext));
                break;
        }
    }

    @OnClick(R.id.copains_button)
    public void goToTeamScreen() {
        // No FLAG_ACTIVITY_NEW_TASK is added, so this relies on mContext being an Activity
        // context.
        Intent intent = new Intent(mContext, TeamActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.me_card_view)
    public void goToMeFragment() {
        // With no listener set, the tap is ignored; the card is not restyled here, since only
        // updateUI does that.
        if (eventListener != null)
            eventListener.switchFragment(SCREEN_ME_STAT);
    }

    @OnClick(R.id.group_card_view)
    public void goToGroupFragment() {
        if (eventListener != null)
            eventListener.switchFragment(SCREEN_GROUP_STAT);
    }

    public void setCurrentTeam(Team team) {
        currentTeam = team;
        // A null team is stored but leaves the button text as it was.
        if (currentTeam != null)
            copainsButton.setText(currentTeam.getNameTeam());
    }

    public void setTeamChallengeActivity(TeamChallengeActivity teamChallengeActivity) {
        this.teamChallengeActivity = teamChallengeActivity;
        if (teamChallengeActivity != null) {
            // Picks the current user's entry out of the team challenge; the result may be null.
            currentUserActivity = LantaBexUtils.getCurrentUserActivity(mContext, teamChallengeActivity);

            // The team total is the team's steps since the challenge began, turned into a string
            // and passed through the app's number format.
            cumulTeamPasTextView.setText(StringUtils.getLantaBexFormatFit(String.valueOf(this.teamChallengeActivity.getTeamStepFromBegin())));

            // Without a user entry, the personal total keeps whatever text it already had, while
            // the team total above is still refreshed.
            if (currentUserActivity != null) {
                // The personal total is the count computed over the user's activity list,
                // formatted the same way as the team total.
                cumulMePasTextView.setText(StringUtils.getLantaBexFormatFit(String.valueOf(LantaBexUtils.getCountActivity(currentUserActivity.getActivities()))));
            }
        }
    }
}
