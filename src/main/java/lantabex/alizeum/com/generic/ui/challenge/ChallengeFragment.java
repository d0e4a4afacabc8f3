/*
 * Shows the challenge screen: a paged ViewPager, a footer summary view, a title, a last-sync
 * subtitle, a ranking button and an overlay shown when no challenge is chosen. A screen-index view
 * model joins the pager and the footer: page changes write the index, the footer redraws from it,
 * and the footer's switchFragment callback moves the pager. Team and team-activity data arrive
 * through static LiveData accessors and are observed for the lifetime of the view. Each
 * team-activity update refreshes the footer, the today-step view model and the subtitle.
 */
package lantabex.alizeum.com.generic.ui.challenge;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Activity;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.ui.ranking.RankingFragment;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.LantaBexUtils.LANTABEX_MODE;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.DateUtils;
import lantabex.alizeum.com.generic.utils.ImageUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.view.ChallengeCumulView;
import lantabex.alizeum.com.generic.viewmodel.LantaBexScreenChallengeViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamActivityViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTodayStepViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.itsronald.widget.ViewPagerIndicator;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the footer's event listener so that taps in the footer can change the pager page.
 */
public class ChallengeFragment extends Fragment implements ChallengeCumulView.EventListener {

    @BindView(R.id.view_pager_indicator)
    ViewPagerIndicator vp_dots;

    @BindView(R.id.vp_challenge)
    ViewPager vp_challenge;

    @BindView(R.id.challenge_footer_view)
    ChallengeCumulView challenge_footer_view;

    @BindView(R.id.v_challenge_header_left_line)
    View v_left_header_line;

    @BindView(R.id.v_challenge_header_right_line)
    View v_right_header_line;

    @BindView(R.id.tv_challenge_title)
    TextView tv_challenge_title;

    @BindView(R.id.tv_challenge_subtitle_time_sync)
    TextView tv_challenge_subtitle_time_sync;

    @BindView(R.id.tv_challenge_today_ranking_circle)
    TextView tv_challenge_today_ranking_circle;

    @BindView(R.id.iv_challenge_today_ranking_evolution)
    ImageView iv_challenge_today_ranking_evolution;

    @BindView(R.id.fl_challenge_fab_ranking)
    FrameLayout fl_challenge_fab_ranking;

    @BindView(R.id.ll_challenge_not_available)
    LinearLayout ll_challenge_not_available_overlay;

    /**
     * Set from outside through setChallengeListener, and used only while the view is created, so
     * it has to be set before that point to get the hide call.
     */
    ChallengeListener challengeListener;

    ChallengePagerAdapter pagerAdapter;

    /**
     * Made with new on each view creation rather than through ViewModelProviders, so it is not
     * kept when the view is recreated.
     */
    LantaBexScreenChallengeViewModel lantaBexScreenChallengeViewModel;

    /**
     * Scoped to this fragment through ViewModelProviders.
     */
    private LantaBexTodayStepViewModel lantaBexTodayStepViewModel;

    public static ChallengeFragment newInstance() {
        return new ChallengeFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.challenge_layout, container, false);

        // Binding must run before any of the bound view fields below are used.
        ButterKnife.bind(this, view);

        lantaBexScreenChallengeViewModel = new LantaBexScreenChallengeViewModel();
        // Starts at screen 0 so the footer matches the pager's first page before any swipe.
        lantaBexScreenChallengeViewModel.putChallengeScreen(0);

        pagerAdapter = new ChallengePagerAdapter(getChildFragmentManager());

        challenge_footer_view.setEventListener(this);

        vp_challenge.setAdapter(pagerAdapter);

        initColors();

        // This time is taken once, and the team-activity observer below reuses it, so the
        // end-of-challenge test uses the moment the view was created.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // The subtitle is set only after at least one sync. Outside a challenge, or before the
        // challenge end date, it shows the last activity time. A zero activity date gives the
        // label with a trailing space, and a past end date shows the ended message.
        if(SharedPreferences.getInstance(getActivity()).getLastSyncDate()>0){
            if(LantaBexUtils.getLantaBexMode(getActivity()) == LANTABEX_MODE.HORS_CHALLENGE){
                if(SharedPreferences.getInstance(getActivity()).getLastActivityDate() == 0)
                    tv_challenge_subtitle_time_sync.setText(getString(R.string.challenge_last_activity_time)+" ");
                else
                    tv_challenge_subtitle_time_sync.setText(getString(R.string.challenge_last_activity_time)+" "+ StringUtils.getReadableDayMonthYearFromMilliseconds(SharedPreferences.getInstance(getActivity()).getLastActivityDate())+" "+getString(R.string.challenge_at)+" "+StringUtils.getReadableHourMinutesFromLong(SharedPreferences.getInstance(getActivity()).getLastActivityDate()));
            }
            else if(calendar.getTimeInMillis() < SharedPreferences.getInstance(getActivity()).getChallengeEndDate()){
                if(SharedPreferences.getInstance(getActivity()).getLastActivityDate() == 0)
                    tv_challenge_subtitle_time_sync.setText(getString(R.string.challenge_last_activity_time)+" ");
                else
                    tv_challenge_subtitle_time_sync.setText(getString(R.string.challenge_last_activity_time)+" "+ StringUtils.getReadableDayMonthYearFromMilliseconds(SharedPreferences.getInstance(getActivity()).getLastActivityDate())+" "+getString(R.string.challenge_at)+" "+StringUtils.getReadableHourMinutesFromLong(SharedPreferences.getInstance(getActivity()).getLastActivityDate()));
            }
            else {
                tv_challenge_subtitle_time_sync.setText(getActivity().getString(R.string.challenge_challenge_ended));
            }
        }

        lantaBexTodayStepViewModel = ViewModelProviders.of(this).get(LantaBexTodayStepViewModel.class);

        // The button background comes from a helper that takes the context, so it can vary by
        // configuration.
        fl_challenge_fab_ranking.setBackgroundResource(ImageUtils.getClassementCircleForHome(getContext()));

        // INVISIBLE keeps the button's space in the layout, unlike the GONE used on page changes.
        if(DateUtils.isTimeToShowRanking(getContext())){
            fl_challenge_fab_ranking.setVisibility(View.VISIBLE);
        }else {
            fl_challenge_fab_ranking.setVisibility(View.INVISIBLE);
        }

        // Replaces content_layout with a new ranking screen and puts it on the back stack as
        // "classement", so Back returns here.
        fl_challenge_fab_ranking.setOnClickListener((View v)->{
            RankingFragment rankingFragment = RankingFragment.newInstance();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if(fragmentManager != null){
              fragmentTransaction.replace(R.id.content_layout, rankingFragment).addToBackStack("classement");
                fragmentTransaction.commit();
            }
        });

        vp_challenge.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Writing the index makes the footer redraw through the observer registered below.
                lantaBexScreenChallengeViewModel.putChallengeScreen(position);
                // The ranking button shows only on the first page and only when the ranking time
                // check passes, so on page 1 it is always GONE.
                if(position == 0 && DateUtils.isTimeToShowRanking(getContext())){
                    fl_challenge_fab_ranking.setVisibility(View.VISIBLE);
                }else{
                    fl_challenge_fab_ranking.setVisibility(View.GONE);
                }
                // The title depends on the current page outside challenge mode, so it is
                // recomputed on every page change.
                setTitleChallenge();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Observers bound to the view lifecycle stop with the view and are registered again on
        // each onCreateView.
        lantaBexScreenChallengeViewModel.getChallengeScreen().observe(getViewLifecycleOwner(), (Integer screen) ->{
            challenge_footer_view.updateUI(screen);
        });
        // The static accessor means this team data is shared with any other observer of the same
        // LiveData.
        LantaBexTeamViewModel.getCurrentTeamLiveData().observe(getViewLifecycleOwner(), (Team team) ->{
            updateCurrentTeamData(team);
            challenge_footer_view.setCurrentTeam(team);
        });

        LantaBexTeamActivityViewModel.getCurrentTeamLiveData().observe(getViewLifecycleOwner(), (TeamChallengeActivity teamChallengeActivity) ->{
            challenge_footer_view.setTeamChallengeActivity(teamChallengeActivity);
            // Today's steps need a current-user activity with a non-empty list, and any other case
            // posts 0.
            if(LantaBexUtils.getCurrentUserActivity(getActivity(), teamChallengeActivity) != null && LantaBexUtils.getCurrentUserActivity(getActivity(), teamChallengeActivity).getActivities() != null && LantaBexUtils.getCurrentUserActivity(getActivity(), teamChallengeActivity).getActivities().size() > 0){
                List<Activity> listActivity = LantaBexUtils.getCurrentUserActivity(getActivity(), teamChallengeActivity).getActivities();
                // Sorts the list in place by Activity's natural order and takes the element that
                // sorts last. For example, in a sorted three-item list the third item's step count
                // is posted.
                Collections.sort(listActivity);
                lantaBexTodayStepViewModel.putTodayStep(listActivity.get(listActivity.size()-1).getNbStep());
            }
            else{
                lantaBexTodayStepViewModel.putTodayStep(0L);
            }
            // Repeats the subtitle rules on every activity update so the shown sync time follows
            // new data.
            if(SharedPreferences.getInstance(getActivity()).getLastSyncDate()>0){
                if(LantaBexUtils.getLantaBexMode(getActivity()) == LANTABEX_MODE.HORS_CHALLENGE){
                    if(SharedPreferences.getInstance(getActivity()).getLastActivityDate() == 0)
                        tv_challenge_subtitle_time_sync.setText(getString(R.string.challenge_last_activity_time)+" ");
                    else
                        tv_challenge_subtitle_time_sync.setText(getString(R.string.challenge_last_activity_time)+" "+ StringUtils.getReadableDayMonthYearFromMilliseconds(SharedPreferences.getInstance(getActivity()).getLastActivityDate())+" "+getString(R.string.challenge_at)+" "+StringUtils.getReadableHourMinutesFromLong(SharedPreferences.getInstance(getActivity()).getLastActivityDate()));
                }
                else if(calendar.getTimeInMillis() < SharedPreferences.getInstance(getActivity()).getChallengeEndDate()){
                    if(SharedPreferences.getInstance(getActivity()).getLastActivityDate() == 0)
                        tv_challenge_subtitle_time_sync.setText(getString(R.string.challenge_last_activity_time)+" ");
                    else
                    tv_challenge_subtitle_time_sync.setText(getString(R.string.challenge_last_activity_time)+" "+ StringUtils.getReadableDayMonthYearFromMilliseconds(SharedPreferences.getInstance(getActivity()).getLastActivityDate())+" "+getString(R.string.challenge_at)+" "+StringUtils.getReadableHourMinutesFromLong(SharedPreferences.getInstance(getActivity()).getLastActivityDate()));
                }
                else {
                    tv_challenge_subtitle_time_sync.setText(getActivity().getString(R.string.challenge_challenge_ended));
                }
            }
        });

        // Only called if the listener was already set when the view is built.
        if(challengeListener != null)
            challengeListener.hideChallengeButton();

        // Sets the title for the first page, since onPageSelected does not fire for the initial
        // page.
        setTitleChallenge();
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();

        // Checked on every resume, so a challenge chosen elsewhere hides the overlay on return,
        // and a value of 0 or below shows it.
        if(SharedPreferences.getInstance(getContext()).getChosenChallenge() > 0){
            ll_challenge_not_available_overlay.setVisibility(View.GONE);
        }else{
            ll_challenge_not_available_overlay.setVisibility(View.VISIBLE);
        }
    }
   /**
    * Applies the primary colour to the title and subtitle text and the secondary colour to the
    * header lines and the selected pager dot.
    */
   private void initColors(){
        int colorPrimary = ColorUtils.getPrimaryColor(getContext());
        int colorSecondary = ColorUtils.getSecondaryColor(getContext());

        tv_challenge_title.setTextColor(colorPrimary);
        tv_challenge_subtitle_time_sync.setTextColor(colorPrimary);

        v_left_header_line.setBackgroundColor(colorSecondary);
        v_right_header_line.setBackgroundColor(colorSecondary);

        vp_dots.setSelectedDotColor(colorSecondary);
    }

    /**
     * In CHALLENGE mode the title shows the formatted begin and end dates whatever the page. In
     * any other mode, page 0 shows the today title and any other page shows the week title.
     */
    private void setTitleChallenge() {
        if(LantaBexUtils.getLantaBexMode(getActivity()) == LANTABEX_MODE.CHALLENGE){
            String begin = StringUtils.getFormatDateChallengeTitle(SharedPreferences.getInstance(getActivity()).getChallengeBeginDate());
            String end = StringUtils.getFormatDateChallengeTitle(SharedPreferences.getInstance(getActivity()).getChallengeEndDate());

            tv_challenge_title.setText(getString(R.string.challenge_title_dates, begin, end));
        }
        else{
            if (vp_challenge.getCurrentItem() != 0) {
                tv_challenge_title.setText(getString(R.string.challenge_title_week));
            } else {
                tv_challenge_title.setText(getString(R.string.challenge_title_today));
            }
        }
    }

    public void setChallengeListener(ChallengeListener challengeListener) {
        this.challengeListener = challengeListener;
    }

    /**
     * setCurrentItem fires onPageSelected when the page actually changes, which updates the screen
     * index and the title.
     */
    @Override
    public void switchFragment(int index) {
        vp_challenge.setCurrentItem(index);
    }

    /**
     * A ranking of 0 or below leaves the previous text in place. Status 2 shows the up arrow, 0
     * the equal sign and 1 the down arrow, and any other status keeps the previous image. The
     * evolution colour filter is applied in every case.
     */
    private void updateCurrentTeamData(Team currentTeam){
        if (currentTeam.getTeamRanking() > 0){
            tv_challenge_today_ranking_circle.setText(String.valueOf(currentTeam.getTeamRanking()));
        }

        switch (currentTeam.getTeamRankingStatus()) {
            case 2:
                iv_challenge_today_ranking_evolution.setImageResource(R.drawable.ranking_circle_arrow_up);
                break;
            case 0:
                iv_challenge_today_ranking_evolution.setImageResource(R.drawable.equal_classement);
                break;
            case 1:
                iv_challenge_today_ranking_evolution.setImageResource(R.drawable.ranking_circle_arrow_down);
                break;
        }

        iv_challenge_today_ranking_evolution.setColorFilter(ColorUtils.getEvolutionIconColor(getContext()));
    }

    /**
     * Lets the host hide its challenge button once this screen's view is built.
     */
    public interface ChallengeListener {
        void hideChallengeButton();
    }
}
