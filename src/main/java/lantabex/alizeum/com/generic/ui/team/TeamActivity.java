/*
 * Shows a team's name, total steps, an expandable per-member list and a round avatar strip. Two
 * LiveData streams, the current team and the team challenge activity, each store their value and
 * call setTeamInfos. That method rebuilds the adapter and avatars only once both values are
 * non-null, and again on every later emission. Avatars come either from the user's own logo,
 * downloaded on an io thread, or from each member's cached or downloaded image, with CacheManager
 * calls reaching back through updateIcon and onFailedLoadIcon.
 */
package lantabex.alizeum.com.generic.ui.team;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.utils.BitMapUtils;
import lantabex.alizeum.com.generic.utils.CacheManager;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.view.LantaBexNavHeaderView;
import lantabex.alizeum.com.generic.view.MainToolBar;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamActivityViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.multiimageview.MultiImageView;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class TeamActivity extends AppCompatActivity implements ITeamActivity, CacheManager.TeamIconListener {

    @BindView(R.id.list_result_team)
    ExpandableListView listResultTeam;
    @BindView(R.id.iv_toolbar_close)
    ImageView closeFitButton;
    /**
     * Group position that is currently expanded, or -1 before any group has been expanded; the
     * expand listener reads it to collapse the previous group.
     */
    private int lastExpandedPosition = -1;
    @BindView(R.id.tb_toolbar)
    Toolbar lantabexToolBar;
    @BindView(R.id.rl_team_header)
    RelativeLayout rl_header_background;
    @BindView(R.id.miv_team_avatars)
    MultiImageView teamIcon;
    @BindView(R.id.lantabex_toolbar_component)
    MainToolBar mainToolBar;
    @BindView(R.id.tv_menu_header_team_team_name)
    TextView teamNameTextView;
    @BindView(R.id.tv_menu_header_team_username)
    TextView nameUserTextView;
    @BindView(R.id.number_pas_text_view)
    TextView numberPasTextView;
    @BindView(R.id.team_layout)
    LinearLayout teamLayoutContent;

    /**
     * Latest value from each LiveData stream; setTeamInfos does nothing while either value is
     * still null.
     */
    private Team currentTeam;
    private TeamChallengeActivity teamChallengeActivity;
    private CacheManager cacheManager;
    private TeamActivityAdapter adapter;
    /**
     * Not read.
     */
    private int tapCounter  = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_layout);
        ButterKnife.bind(this);
        setSupportActionBar(lantabexToolBar);
        initView();
    }

    private void initView(){
        // The cache and its listener must be set up before the observers registered below deliver
        // a value, because setTeamInfos uses both.
        cacheManager = new CacheManager(CacheManager.getCacheSize());
        cacheManager.setTeamIconListener(this);
        teamIcon.setShape(MultiImageView.Shape.CIRCLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        closeFitButton.setVisibility(View.GONE);
        initColors();
        // Today's step count comes from stored preferences, not from the team data.
        mainToolBar.updateSteps(SharedPreferences.getInstance(getApplicationContext()).getNumStepsForToday());

        LantaBexTeamViewModel.getCurrentTeamLiveData().observe(this, team -> {
            currentTeam = team;
            setTeamInfos();
        });

        LantaBexTeamActivityViewModel.getCurrentTeamLiveData().observe(this, teamActivity -> {
            teamChallengeActivity = teamActivity;
            setTeamInfos();
            // This is set outside setTeamInfos, so the total shows even before a team arrives; the
            // count is formatted by StringUtils and followed by " pas".
            numberPasTextView.setText(StringUtils.getLantaBexFormatFit(String.valueOf(teamChallengeActivity.getTeamStepFromBegin())) + " pas");
        });

        // Keep only one group expanded at a time
        listResultTeam.setOnGroupExpandListener(groupPosition -> {
            // Example: expanding group 2 and then group 5 collapses 2 and stores 5. Expanding 5
            // again leaves it alone, and a collapse by the user does not reset the stored
            // position.
            if (lastExpandedPosition != -1
                    && groupPosition != lastExpandedPosition) {
                listResultTeam.collapseGroup(lastExpandedPosition);
            }
            lastExpandedPosition = groupPosition;
        });

        mainToolBar.showSteps();
    }

    private void initColors(){
        rl_header_background.setBackgroundColor(ColorUtils.getSecondaryColor(this));
        numberPasTextView.setBackgroundColor(ColorUtils.getPrimaryColor(this));
    }

    private void setTeamInfos(){
        if(currentTeam != null && teamChallengeActivity != null){
            teamNameTextView.setText(currentTeam.getNameTeam());
            // A new adapter is built from both values on each call, so the list reflects the
            // latest team and activity.
            adapter = new TeamActivityAdapter(this,currentTeam,teamChallengeActivity);
            listResultTeam.setAdapter(adapter);
            // Avatars are cleared first so that repeated calls do not stack images from earlier
            // rounds.
            teamIcon.clear();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // From API 25 on, only the signed-in user's logo is shown, fetched over the
                // network on a worker thread and added back on the UI thread.
                Schedulers.io().scheduleDirect(() -> {
                    Bitmap bitmap = LantaBexNavHeaderView.getBitmapFromURL(SharedPreferences.getInstance(this).getUserLogo());
                    teamIcon.post(() -> {
                        // Cleared again so that downloads of repeated calls leave one logo.
                        teamIcon.clear();
                        // The default avatar is used when the download returned null or no logo
                        // path is stored.
                        if (bitmap != null && SharedPreferences.getInstance(this).getUserLogo().length() > 0) {
                            teamIcon.addImage(bitmap);
                        }else{
                            teamIcon.addImage(BitmapFactory.decodeResource(getResources(), R.drawable.user_settings_avatar));
                        }
                    });
                });
            }else {

                // Each member gives one image: a cached bitmap is added at once; otherwise
                // setBitmapOrDownload receives the path, the user and this listener, whose
                // updateIcon and onFailedLoadIcon methods add images.
                for (User user : currentTeam.getUserList()) {
                    Timber.i("RCK - TeamActivity - user = " + user.getFirstName() + " image = " + user.getPathImage());
                    if (user.getPathImage() != null) {
                        Timber.i("RCK - team image - should repeat 4 times");
                        if (!cacheManager.hasBitmap(user.getPathImage())) {
                            cacheManager.setBitmapOrDownload(user.getPathImage(), user, this);
                        } else
                            teamIcon.addImage(cacheManager.getBitmap(user.getPathImage()));
                    } else {
                        // No image: use the user's initials as avatar
                        teamLayoutContent.post(() -> {
                            // Two nested posts move the rendering to later turns of the UI thread
                            // so that nameUserTextView may have been laid out; if its height is
                            // still 0, the default avatar bitmap is used instead.
                            teamIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Initials are the first letter of the last name followed by
                                    // the first letter of the first name, so both names must be
                                    // non-empty; a last name starting with B and a first name
                                    // starting with A give BA.
                                    nameUserTextView.setText(user.getLastName().substring(0, 1) + user.getFirstName().substring(0, 1));
                                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.user_settings_avatar);
                                    b = (nameUserTextView.getHeight() != 0) ? BitMapUtils.getBitmapFromView(nameUserTextView, getApplicationContext()) : b;
                                    teamIcon.addImage(b);
                                }
                            });
                        });
                    }
                }
            }

        }
    }

    @Override
    public void failureLogin(Throwable e) {

    }

    @Override
    public void displayListTeam() {

    }

    @Override
    public void updateIcon(String urlPath) {
        // Listener method registered in initView; it reads the bitmap back from the cache under
        // the URL it receives and appends it to the avatar strip.
        teamIcon.addImage(cacheManager.getBitmap(urlPath));
    }

    @Override
    public void onFailedLoadIcon(User user) {
        // Uses the same initials fallback as setTeamInfos and skips it when nameUserTextView is
        // null; posting keeps the text change and bitmap capture on the UI thread.
        teamLayoutContent.post(() -> {
            if( nameUserTextView != null){
                teamIcon.post(new Runnable() {
                    @Override
                    public void run() {
                        nameUserTextView.setText(user.getLastName().substring(0,1)+user.getFirstName().substring(0,1));
                        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.user_settings_avatar);
                        b = (nameUserTextView.getHeight() != 0) ? BitMapUtils.getBitmapFromView(nameUserTextView,getApplicationContext()) : b;
                        teamIcon.addImage(b);
                    }
                });
            }
        });
    }
}
