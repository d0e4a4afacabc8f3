/*
 * Decides which screen follows the splash screen. onCreate sets the background, injects the
 * presenter through Dagger and starts the minimum-version request. Whether that request succeeds
 * or fails, it can lead to navigateToNextScreen, which checks the stored token and the chosen
 * challenge. With a chosen challenge the presenter fetches its details, and
 * successGetChallengeDetails picks the countdown, end-of-challenge or main screen from the
 * challenge dates. Presenter callbacks arrive on the main thread, so each branch starts activities
 * directly.
 */
package lantabex.alizeum.com.generic.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.di.DaggerSplashActivityPresenterComponent;
import lantabex.alizeum.com.generic.di.SplashActivityPresenterModule;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivity;
import lantabex.alizeum.com.generic.ui.countdown.CountdownActivity;
import lantabex.alizeum.com.generic.ui.endchallenge.EndChallengeActivity;
import lantabex.alizeum.com.generic.ui.forceupdate.ForceUpdateActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.CMCUtils;
import lantabex.alizeum.com.generic.utils.ImageUtils;
import lantabex.alizeum.com.generic.vo.ChallengeDetail;
import lantabex.alizeum.com.generic.vo.MinAppVersion;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity implements ISplashActivity {

    @BindView(R.id.cl_splash)
    ConstraintLayout constraintLayout;

    @Inject
    SplashActivityPresenter presenter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.splash_activity );
        ButterKnife.bind( this );

        //Display the layout and change his background

        // Set splash screen
        constraintLayout.setBackground(getDrawable(ImageUtils.getSplashScreen(this)));

        // Injection must complete before presenter is used just below; the network component is
        // read from the application object, so the application context has to be a
        // LantaBexApplication or the cast throws.
        DaggerSplashActivityPresenterComponent.builder()
                .netComponent(( (LantaBexApplication) getApplicationContext() ).getNetComponent())
                .splashActivityPresenterModule(new SplashActivityPresenterModule(this))
                .build()
                .inject(this);

        presenter.getMinAppVersions();

    }

    @Override
    public void successGetMinAppVersions(List<MinAppVersion> minAppVersions) {
        boolean toUpdate = false;

        // Get min_version for LantaBex
        if (minAppVersions != null && minAppVersions.size() > 1 ){

            // Compare version
            toUpdate = CMCUtils.shouldAppBeUpdated( this, minAppVersions.get( 1 ).getMinVersion() );

            // Index 1 is read above, which is why the list must have more than one entry; a null
            // or one-entry list skips the version check and goes straight to navigateToNextScreen.
            if (toUpdate){
                Intent i = new Intent(this, ForceUpdateActivity.class);
                startActivity(i);

            } else {
                navigateToNextScreen();
            }

        } else {
            navigateToNextScreen();
        }

    }

    /**
     * Routing rules: an empty stored token goes to login; a token with a chosen challenge id of 0
     * or below goes to challenge selection; a positive id starts an asynchronous details request
     * whose callback navigates. The first two paths finish this activity at once.
     */
    private void navigateToNextScreen() {
        // Check if user is already logged in app
        if (SharedPreferences.getInstance( this ).getToken().length() > 0) {

            // Check if the user has already joined a challenge
            int chosenChallenge = SharedPreferences.getInstance( this ).getChosenChallenge();
            if (chosenChallenge > 0) {
                Timber.i("RCK - chosen challenge id = " + chosenChallenge);

                // Get challenge details
                presenter.getChallengeDetails( this, chosenChallenge );
            } else {
                Intent i = new Intent( this, ChooseChallengeActivity.class );
                startActivity( i );
                finish();
            }
        } else {
            Intent i = new Intent( this, LoginActivity.class );
            startActivity( i );
            finish();
        }
    }

    @Override
    public void successGetChallengeDetails(ChallengeDetail challengeDetail) {
        // Save challenge info to sharedPreference
        CMCUtils.saveChallengeInfo( this, challengeDetail );

        // Get begin and dateRaking of challenge as long
        long begin = LantaBexUtils.getDateAsLong( challengeDetail.getBeginDate() );
        long messageDate = LantaBexUtils.getDateAsLong( challengeDetail.getDateMessage() );
        long rakingDate = LantaBexUtils.getDateAsLong( challengeDetail.getDateRaking() );

        // Date now with hours
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Example: begin 1000, message date 5000, ranking date 8000. A now of 500 opens the
        // countdown, 6000 opens the end screen, and 9000, or exactly 5000 because both comparisons
        // are strict, opens the main screen.
        long now = calendar.getTimeInMillis();

        // Compare beginDate
        if (now < begin) {
            // Display countdown
            Intent i = new Intent( this, CountdownActivity.class );
            // The countdown screen receives the same millisecond value that was compared with now,
            // under the key "begin".
            i.putExtra("begin", begin);
            startActivity( i );

        } else if ((messageDate < now) && (now < rakingDate)) {
            // Show EndChallengeActivity
            Intent i = new Intent( this, EndChallengeActivity.class );
            startActivity( i );

        } else {
            // Show mainActivity
            Intent i = new Intent( this, MainActivity.class );
            startActivity( i );
        }
        // All three branches reach this point, so the splash screen is finished whichever screen
        // opens.
        finish();

    }

    /**
     * A failed version check does not block the user: navigation continues as if no update were
     * needed.
     */
    @Override
    public void failureGetMinAppVersions(Throwable e) {
        // handle error
        navigateToNextScreen();
    }

    /**
     * When details cannot be loaded, the date checks are skipped and the main screen opens
     * directly.
     */
    @Override
    public void failureGetChallengeDetails(Throwable e) {
        // handle error
        Intent i = new Intent( this, MainActivity.class );
        startActivity( i );
        finish();
    }

}
