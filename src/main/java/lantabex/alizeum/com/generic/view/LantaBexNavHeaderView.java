/*
 * Navigation header that switches between a team panel and a simple panel through switchMode.
 * Callers feed it state with setCurrentUser, setCurrentTeam and setCurrentTeamActivity. Setting a
 * team shows the team name and chat icon from SharedPreferences and then loads avatars. Setting an
 * activity writes the team step count and stores it in preferences. On API 25 and up, avatars come
 * from a background download of the stored user logo. Below that, they come per team member from
 * CacheManager, which calls back updateIcon or onFailedLoadIcon because the view registers as its
 * TeamIconListener. In the failure case, the member's initials are rendered into a bitmap. Clicks
 * open the team, settings or chat screens.
 */
package lantabex.alizeum.com.generic.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.ui.chat.ChatActivity;
import lantabex.alizeum.com.generic.ui.team.TeamActivity;
import lantabex.alizeum.com.generic.ui.usersettings.UserSettingsActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.BitMapUtils;
import lantabex.alizeum.com.generic.utils.CacheManager;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.vo.UserDetail;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stfalcon.multiimageview.MultiImageView;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LantaBexNavHeaderView extends RelativeLayout implements CacheManager.TeamIconListener {

    @BindView(R.id.iv_menu_header_team_avatar)
    ImageView userAccountImageView;

    @BindView(R.id.iv_menu_header_team_chat)
    ImageView chatImageView;

    @BindView(R.id.tv_menu_header_team_steps)
    TextView countPasTeamTextView;

    @BindView(R.id.tv_menu_header_team_team_name)
    TextView teamNameTextView;

    @BindView(R.id.miv_team_avatars)
    MultiImageView miv_team_avatars;

    @BindView(R.id.rl_menu_header_team)
    RelativeLayout navHeaderTeamLayout;

    @BindView(R.id.nav_header_simple_layout)
    LinearLayout navHeaderSimpleLayout;

    private Context mContext;

    /**
     * Set by setCurrentTeamActivity and read only by updateInfosTeam.
     */
    private TeamChallengeActivity currentTeamActivity;

    /**
     * Stays null until setCurrentTeam is given a team. goToChat and the pre-API-25 avatar loop
     * read it.
     */
    private Team currentTeam;

    /**
     * goToUserProfil dereferences this, so setCurrentUser must have been called before the avatar
     * is clicked.
     */
    private UserDetail currentUser;

    private CacheManager cacheManager;

    /**
     * Looked up only inside updatePhotoTeam, so it is null until a team has been set, which
     * onFailedLoadIcon checks.
     */
    private TextView nameUserTextView;

    /**
     * inflate with a non-null root returns that root, so this holds the header view itself.
     */
    private View view;


    public LantaBexNavHeaderView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public LantaBexNavHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public LantaBexNavHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }


    private void initUI() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.menu_header_main, this);
        ButterKnife.bind(this);
        // The application context is assumed to be a LantaBexApplication; any other type throws
        // ClassCastException.
        cacheManager = ((LantaBexApplication) mContext.getApplicationContext()).getCache();
        // Registering here lets CacheManager report finished or failed avatar downloads back to
        // this header.
        cacheManager.setTeamIconListener(this);
        navHeaderTeamLayout.setBackgroundColor(ColorUtils.getSecondaryColor(mContext));

    }

    @OnClick(R.id.miv_team_avatars)
    public void avatarIconAction() {
        Intent intent = new Intent(mContext, TeamActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.iv_menu_header_team_avatar)
    public void goToUserProfil() {
        Intent intent = new Intent(mContext, UserSettingsActivity.class);
        intent.putExtra("user", currentUser.getUser());
        intent.putExtra("logo", currentUser.getPathImage());
        mContext.startActivity(intent);
    }

    @OnClick(R.id.iv_menu_header_team_chat)
    public void goToChat() {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("user", LantaBexUtils.getCurrentUser(mContext, currentTeam));
        mContext.startActivity(intent);
    }

    /**
     * This method displays the User account view or view displaiyng team progress global.
     *
     * @param typeView 1 for the team view, 2 for the simple view
     */
    public void switchMode(int typeView) {
        // Any value other than 1 or 2 leaves both panels as they were.
        switch (typeView) {
            case 1:
                navHeaderTeamLayout.setVisibility(View.VISIBLE);
                navHeaderSimpleLayout.setVisibility(View.GONE);
                break;
            case 2:
                navHeaderSimpleLayout.setVisibility(View.VISIBLE);
                navHeaderTeamLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * This method notifies that the current team has been indicated the header.
     *
     * @param team
     */
    public void setCurrentTeam(Team team) {

        // The name comes from preferences, not from the team argument. It is updated even when
        // team is null.
        teamNameTextView.setText(SharedPreferences.getInstance(mContext).getTeamName());

        if (SharedPreferences.getInstance(mContext).doesChallengeHaveChat()) {
            chatImageView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE hides the chat icon but keeps its space, so the header layout does not
            // shift.
            chatImageView.setVisibility(INVISIBLE);
        }

        this.currentTeam = team;
        // A null team still refreshes the name and chat icon but skips avatar loading.
        if (this.currentTeam != null) {
            updateUI();
        }
    }

    /**
     * This method notifies which is the current user
     * @param userDetail
     */
    public void setCurrentUser(UserDetail userDetail) {
        currentUser = userDetail;

    }

    /**
     * This method notifies the header of the current team activity.
     *
     * @param currentTeamActivity
     */
    public void setCurrentTeamActivity(TeamChallengeActivity currentTeamActivity) {
        this.currentTeamActivity = currentTeamActivity;

        if (this.currentTeamActivity != null) {
            updateInfosTeam();
        }
    }


    /**
     * This method updates the global team information (nombre de pas de la team).
     */
    private void updateInfosTeam() {
        countPasTeamTextView.setText(StringUtils.getLantaBexFormatFit(String.valueOf(currentTeamActivity.getTeamStepFromBegin())) + " " + mContext.getString(R.string.challenge_step));
        // Saves the same step count under this key so other code can read it after the challenge.
        SharedPreferences.getInstance(getContext()).putIntValue("end_challenge_total_team_steps", currentTeamActivity.getTeamStepFromBegin());
    }

    /**
     * This method refreshes the UI after setting the current team.
     */
    private void updateUI() {
        updatePhotoTeam();
    }

    /**
     * Here, we define the functions to be performed for the processing of avataranes avatars in the top bar during team challenges.
     */
    private void updatePhotoTeam() {
        //first we set the shape of the avatar.
        miv_team_avatars.setShape(MultiImageView.Shape.CIRCLE);
        // This text view is used to draw initials. Its drawing cache is enabled before
        // BitMapUtils.getBitmapFromView turns it into an avatar bitmap.
        nameUserTextView = view.findViewById(R.id.tv_menu_header_team_username);
        nameUserTextView.setDrawingCacheEnabled(true);
        // On API 25 and above, only the single stored user logo is added, and the team's member
        // list is not read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // getBitmapFromURL does blocking network I/O, so it runs on an io thread and the
            // result is posted back to the UI thread.
            Schedulers.io().scheduleDirect(() -> {
                Bitmap bitmapLogo = getBitmapFromURL(SharedPreferences.getInstance(mContext).getUserLogo());
                post(() -> {
                    // A failed download returns null, and an empty stored logo also falls back to
                    // the bundled default avatar. The check runs on the UI thread after post.
                    if (bitmapLogo != null && SharedPreferences.getInstance(mContext).getUserLogo().length() > 0 ) {
                        miv_team_avatars.addImage(bitmapLogo);
                    }
                    else {
                        miv_team_avatars.addImage(BitmapFactory.decodeResource(getResources(), R.drawable.user_settings_avatar));
                    }
                });
            });
        } else {
            // For each member: a cached bitmap is added directly, a missing one is requested from
            // CacheManager and arrives later through updateIcon or onFailedLoadIcon, and a member
            // without an image path gets an initials avatar.
            for (User user : currentTeam.getUserList()) {
                if (user.getPathImage() != null) {
                    // The cache key is the id plus the first letter of the last name and of the
                    // first name. For example, id 42 with names starting D and J gives "42DJ".
                    // Both names must be non-empty or substring throws.
                    if (!cacheManager.hasBitmap(user.getIdUser() + user.getLastName().substring(0, 1) + user.getFirstName().substring(0, 1))) {
                        cacheManager.setBitmapOrDownload(user.getPathImage(), user, mContext);
                    } else {
                        miv_team_avatars.addImage(cacheManager.getBitmap(user.getIdUser() + user.getLastName().substring(0, 1) + user.getFirstName().substring(0, 1)));
                    }
                } else {
                    // The two nested posts push the work onto later UI-thread messages, after the
                    // header has had a chance to lay out, so the text view's height can be
                    // non-zero.
                    view.post(() -> {
                        miv_team_avatars.post(() -> {
                            String initials = user.getLastName().substring(0, 1) + user.getFirstName().substring(0, 1);
                            nameUserTextView.setText(initials);
                            Bitmap defaultAvatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_settings_avatar);
                            Bitmap returnedBitmap;
                            // A height of 0 means the text view has not been laid out and cannot
                            // be captured, so the default drawable is used instead.
                            if (nameUserTextView.getHeight() != 0) {
                                returnedBitmap = BitMapUtils.getBitmapFromView(nameUserTextView, getContext());
                            } else {
                                returnedBitmap = defaultAvatarBitmap;
                            }
                            miv_team_avatars.addImage(returnedBitmap);
                        });
                    });
                }
            }
        }
    }

    /**
     * Downloads an image from the given URL.
     *
     * @param src
     * @return the decoded bitmap, or null on failure
     */
    public static Bitmap getBitmapFromURL(String src) {
        // Declared outside the try so finally can disconnect it whether decoding succeeds or an
        // exception is thrown.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the decoded bitmap is returned.
            // BitmapFactory.decodeStream returns null when the data is not a decodable image.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures, including a malformed URL, give null, and callers treat that as no
            // logo.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void updateIcon(String idUser) {
        // idUser is used directly as the cache key for the bitmap that has just been stored.
        miv_team_avatars.addImage(cacheManager.getBitmap(idUser));
    }

    @Override
    public void onFailedLoadIcon(User user) {
        view.post(() -> {
            // Failures reported before updatePhotoTeam has assigned nameUserTextView are ignored.
            // Otherwise the same initials-or-default logic as the no-image case in updatePhotoTeam
            // runs.
            if (nameUserTextView != null) {
                miv_team_avatars.post(() -> {
                    String initials = user.getLastName().substring(0, 1) + user.getFirstName().substring(0, 1);
                    nameUserTextView.setText(initials);
                    Bitmap defaultAvatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_settings_avatar);
                    Bitmap returnedBitmap;
                    if (nameUserTextView.getHeight() != 0) {
                        returnedBitmap = BitMapUtils.getBitmapFromView(nameUserTextView, getContext());
                    } else {
                        returnedBitmap = defaultAvatarBitmap;
                    }
                    miv_team_avatars.addImage(returnedBitmap);
                });
            }
        });

    }
}
