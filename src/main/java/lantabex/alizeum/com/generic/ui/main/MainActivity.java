/*
 * Hosts the app's main screen: a navigation drawer over one content area that shows challenge,
 * news or ranking fragments, plus a step sync between Google Fit and the server. onCreate injects
 * the presenter, gets the view models, builds the drawer and then the fragments, and when a login
 * token is stored asks the presenter for team info, team activity and user details; the presenter
 * answers through the callback methods, which feed the nav header and the view models. A step sync
 * connects the Fit client, fetches the week's steps and hands them to the presenter for upload. A
 * successful upload reloads team activity and, the first time, schedules a repeating alarm for
 * ServiceFit, while a SYNC_COMPLETED broadcast starts the fetch again. The isRefreshing flag, set
 * by refreshSyncData and cleared by the failure callbacks and by the team activity callback, keeps
 * toolbar refreshes from overlapping.
 */
package lantabex.alizeum.com.generic.ui.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.fit.FitManagerReposority;
import lantabex.alizeum.com.generic.fit.ServiceFit;
import lantabex.alizeum.com.generic.injection.component.DaggerTeamPresenterComponent;
import lantabex.alizeum.com.generic.injection.module.TeamPresenterModule;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.model.items.UserActivity;
import lantabex.alizeum.com.generic.ui.challenge.ChallengeFragment;
import lantabex.alizeum.com.generic.ui.garmin.GarminActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.ui.menu.MenuDrawerAdapter;
import lantabex.alizeum.com.generic.ui.news.NewsFragment;
import lantabex.alizeum.com.generic.ui.ranking.RankingFragment;
import lantabex.alizeum.com.generic.ui.signup.SignupFragment;
import lantabex.alizeum.com.generic.ui.team.TeamPresenter;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.CMCUtils;
import lantabex.alizeum.com.generic.utils.ImageUtils;
import lantabex.alizeum.com.generic.utils.MenuUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.utils.SystemUtils;
import lantabex.alizeum.com.generic.view.LantaBexNavHeaderView;
import lantabex.alizeum.com.generic.view.MainToolBar;
import lantabex.alizeum.com.generic.viewmodel.AuthModeViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamActivityViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTeamViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTodayStepViewModel;
import lantabex.alizeum.com.generic.viewmodel.LantaBexUserViewModel;
import lantabex.alizeum.com.generic.vo.UserDetail;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The overridden callbacks below come from the implemented interfaces; the presenter is built with
 * this activity through TeamPresenterModule(this) and reports its results by calling them.
 */
public class MainActivity extends AppCompatActivity implements ChallengeFragment.ChallengeListener, IMainActivity, MainToolBar.RefreshListener, FitManagerReposority.FitListener {

    public long countPas = 0;

    private boolean toFAQFragment = false;
    /**
     * Request code passed to startResolutionForResult in signConnection and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_OAUTH = 1;

    public String TAG = "Fit";

    private LantaBexTeamViewModel lantaBexTeamViewModel;
    private LantaBexUserViewModel lantaBexUserViewModel;
    private LantaBexTeamActivityViewModel lantaBexTeamActivityViewModel;
    private LantaBexTodayStepViewModel lantaBexTodayStepViewModel;
    private AuthModeViewModel authModeViewModel;

    private final int PERMISSIONS_MULTIPLE_REQUEST = 10;
    private ListView menuDrawerListView;
    private ImageView fabImageView;
    private MainToolBar mainToolBar;

    private FragmentManager fm;
    private FragmentTransaction ft;

    private ChallengeFragment challengeFragment;
    private NewsFragment newsFragment;
    private RankingFragment rankingFragment;
    private SignupFragment signupFragment;
    private LantaBexNavHeaderView lantaBexNavHeaderView;

    private MenuDrawerAdapter adapterMenu;
    private List<String> linesDrawer;
    private TypedArray iconsDrawer;

    public GoogleApiClient mApiClient;

    /**
     * Stays null until initSyncService runs, so successfullySentStepsToServer schedules the alarm
     * at most once per activity instance.
     */
    private AlarmManager alarmFit;
    private boolean isCompatible = false;

    private Intent intentServiceFit;
    private PendingIntent pintent;

    /**
     * True from refreshSyncData until a failure callback or successGetTeamActivityForDates clears
     * it.
     */
    private boolean isRefreshing;

    /**
     * Obtained lazily in initFit, startFetchingStepsForWeekFromGoogleServer and onActivityResult;
     * each of these paths also registers this activity as the Fit connection listener before using
     * it.
     */
    FitManagerReposority fitManagerRepository;

    @Inject
    TeamPresenter presenter;

    /**
     * Listens for the SYNC_COMPLETED action, the only action in the filter it is registered with.
     */
    private BroadcastReceiver syncCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("RCK","MainActivity / BroadcastReceiver / onRecieve, intent.getAction() = " + intent.getAction());

            if (intent.getAction().equals("SYNC_COMPLETED")) {
                Log.i(TAG, "onReceive: received service  completed");
                Log.d("RCK","MainActivity / BroadcastReceiver / onReceive / SYNC_COMPLETED, call startFetchingStepsForWeekFromGoogleServer()");
                // Each completed sync fetches and uploads the week again, and a successful upload
                // reloads team activity.
                startFetchingStepsForWeekFromGoogleServer();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);

        // Injection must happen before any presenter call further down in onCreate, because the
        // presenter field is filled here.
        DaggerTeamPresenterComponent.builder()
                .netComponent(((LantaBexApplication) getApplicationContext()).getNetComponent())
                .teamPresenterModule(new TeamPresenterModule(this))
                .build()
                .inject(this);

        // ViewModels obtained with this activity as scope survive configuration changes, so the
        // LiveData they hold is kept across rotations.
        authModeViewModel = ViewModelProviders.of(this).get(AuthModeViewModel.class);

        lantaBexTeamViewModel = ViewModelProviders.of(this).get(LantaBexTeamViewModel.class);

        lantaBexUserViewModel = ViewModelProviders.of(this).get(LantaBexUserViewModel.class);

        lantaBexTeamActivityViewModel = ViewModelProviders.of(this).get(LantaBexTeamActivityViewModel.class);

        lantaBexTodayStepViewModel = ViewModelProviders.of(this).get(LantaBexTodayStepViewModel.class);

        // The order matters: initDrawer assigns mainToolBar and fabImageView and uses
        // authModeViewModel, and initFragments relies on those views being set already.
        initDrawer();
        initFragments();

        lantaBexTodayStepViewModel.getTodayStepNumber().observe(this, numStepsForToday ->
        {
            // Each new step count for today is stored as text under "fit_api" and shown in the
            // toolbar; the observer is tied to this activity's lifecycle.
            SharedPreferences.getInstance(getApplicationContext()).putStringValue("fit_api", String.valueOf(numStepsForToday));
            mainToolBar.updateSteps(String.valueOf(numStepsForToday));
        });

        mainToolBar.setListener(this);
        mainToolBar.showLogo();

        if(!StringUtils.isEmpty(SharedPreferences.getInstance(MainActivity.this).getToken())) {
            // The receiver is registered once, here, and only when a token exists; onDestroy
            // unregisters it, catching the IllegalArgumentException thrown when it was never
            // registered.
            registerReceiver(syncCompletedReceiver, new IntentFilter("SYNC_COMPLETED"));

            // Fit is set up in both branches only when the Google Fit app is installed, so the
            // token decides just the receiver registration and the presenter calls.
            if (SystemUtils.isAppInstalled(MainActivity.this, "com.google.android.apps.fitness")) {
                initGoogleFit();
            }
            int chosenChallengeId = SharedPreferences.getInstance(MainActivity.this).getChosenChallenge();
            // A stored challenge id of 0 or below means none is chosen, and no team or user data
            // is requested.
            if (chosenChallengeId > 0) {
                // Make calls for team

                presenter.getTeamInfo(this, chosenChallengeId);


                presenter.getTeamActivityForDates(this, chosenChallengeId);


                // Make calls for user
                presenter.getUserDetails(this, chosenChallengeId);
            }
        }
        else {
            if (SystemUtils.isAppInstalled(MainActivity.this, "com.google.android.apps.fitness")) {
                initGoogleFit();
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (syncCompletedReceiver != null) {
            try {
                unregisterReceiver(syncCompletedReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then pops fragments, then finishes. Since
        // initFragments puts the first challenge fragment on the back stack, a count of 1 means
        // only that screen is left; for example, challenge then news gives 2, so back returns to
        // challenge, and a second back with count 1 finishes.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {  //check if there is more than one fragment in the stack
                getSupportFragmentManager().popBackStack(); // close last fragment
            } else {
                finish(); //only the first fragment is left so the app can close
            }
        }
    }

    // Google Fit
    private void initGoogleFit() {
        initFit();
    }

    /**
     * Connects the Google API client off the main thread and, on the main thread, starts the week
     * fetch when the emitted flag is usable.
     */
    private void initFit() {

        if (fitManagerRepository == null) {
            fitManagerRepository = FitManagerReposority.getInstance(this);
            fitManagerRepository.setFitConnection(this);
        }

        fitManagerRepository.connectGoogleApiClient()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(googleApiClientInitializedFlag -> {
                    Log.d("RCK","MainActivity / initFit / fitManagerRepository.connectGoogleApiClient, success");

                    // The flag may arrive as Long or Integer and is narrowed to int; any other
                    // type leaves -1, so no fetch starts. For example 0L becomes 0 and triggers
                    // the fetch.
                    int isGoogleApiClientInitialized = -1;
                    if (googleApiClientInitializedFlag instanceof Long)
                        isGoogleApiClientInitialized = ((Long)googleApiClientInitializedFlag).intValue();
                    else if (googleApiClientInitializedFlag instanceof Integer)
                        isGoogleApiClientInitialized = ((Integer) googleApiClientInitializedFlag).intValue();

                    if (isGoogleApiClientInitialized >= 0) {
                        startFetchingStepsForWeekFromGoogleServer();
                    }
                }, error -> {
                    Log.d("RCK","MainActivity / initFit / fitManagerRepository.connectGoogleApiClient, failure");
                    error.printStackTrace();
                    // Clearing the flag here lets the toolbar start another refresh after a failed
                    // connection.
                    isRefreshing = false;
                });
    }


    /**
     * Updates the toolbar for the current screen, then fetches the week's steps from the Fit
     * server and passes them to the presenter for upload.
     */
    private void startFetchingStepsForWeekFromGoogleServer() {

        if (fitManagerRepository == null) {
            fitManagerRepository = FitManagerReposority.getInstance(this);
            fitManagerRepository.setFitConnection(this);
        }

        // Outside the challenge screen the toolbar shows the stored step count instead of the
        // refresh control; on the challenge screen it shows refresh.
        if (!challengeFragment.isVisible()){
            mainToolBar.updateSteps(SharedPreferences.getInstance(getApplicationContext()).getNumStepsForToday());
            mainToolBar.hideRefresh();
            mainToolBar.showSteps();
        }
        else {
            mainToolBar.showRefresh();
            mainToolBar.hideSteps();
        }

        Timber.i("RCK - MainActivity / startFetchingStepsForWeekFromGoogleServer()");
        // With observeOn(Schedulers.io()) the success lambda, including
        // presenter.sendStepsToServer, runs on an io thread rather than the main thread.
        fitManagerRepository.fetchTotalStepsForWeekFromGoogleFitServer()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(entryListForWeekFromGoogleFitServer -> {
                    Timber.i("RCK - MainActivity / startFetchingStepsForWeekFromGoogleServer / success of fetchTotalStepsForWeekFromGoogleFitServer");

                    // The emitted value is cast to a raw List and passed to
                    // LantaBexUtils.getListActivityToSend with the currently chosen challenge id, so
                    // steps are tagged with whatever challenge is stored at the moment of the
                    // callback.
                    List entryListForWeekFromGoogleFitServerList = (List) entryListForWeekFromGoogleFitServer;
                    int currentChosenChallengeId = SharedPreferences.getInstance(this).getChosenChallenge();
                    ArrayList<Hashtable<String, Object>> userActivityList = LantaBexUtils.getListActivityToSend(entryListForWeekFromGoogleFitServerList, currentChosenChallengeId);

                    presenter.sendStepsToServer(this, userActivityList);

                }, error -> {
                    error.printStackTrace();
                    // A failed fetch ends the refresh so refreshSyncData can run again.
                    isRefreshing = false;
                });
    }

    @Override
    public void failedSendingStepsToServer(Throwable error) {
        error.printStackTrace();
        isRefreshing = false;
    }

    @Override
    public void successfullySentStepsToServer() {
        int chosenChallengeId = SharedPreferences.getInstance(this).getChosenChallenge();
        if (chosenChallengeId > 0) {
            // Make calls for team
            presenter.getTeamActivityForDates(this, chosenChallengeId);

            if(alarmFit == null) {
                Log.i("Service", "Init service sync");
                initSyncService();
            }
        } else {
            isRefreshing = false;
        }
    }

    /**
     * Builds a PendingIntent for ServiceFit with request code 0, cancels any alarm already set for
     * an equal PendingIntent, and schedules one that fires now and then every 30000 ms (30
     * seconds), waking the device because of RTC_WAKEUP.
     */
    private void initSyncService() {
        intentServiceFit = new Intent(this, ServiceFit.class);
        pintent = PendingIntent.getService(this, 0, intentServiceFit, 0);
        alarmFit = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmFit.cancel(pintent);
        alarmFit.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 30000, pintent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OAUTH) {
            if (resultCode == RESULT_OK) {
                Log.d("RCK","MainActivity / onActivityResult / REQUEST_OATH / RESULT_OK");

                if (fitManagerRepository == null) {
                    fitManagerRepository = FitManagerReposority.getInstance(this);
                    fitManagerRepository.setFitConnection(this);
                }

                fitManagerRepository.fetchTotalStepsFromGoogleFitApp()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(totalStepMeasurementsNum -> {
                            Log.d("RCK","MainActivity / onActivityResult / .fetchTotalStepsFromGoogleFitApp, success");

                            // Same narrowing as in initFit: Long or Integer become an int,
                            // anything else stays -1 and no fetch follows, so 0 measurements still
                            // start the fetch.
                            int numStepsMeasurements = -1;
                            if (totalStepMeasurementsNum instanceof Long)
                                numStepsMeasurements = ((Long)totalStepMeasurementsNum).intValue();
                            else if (totalStepMeasurementsNum instanceof Integer)
                                numStepsMeasurements = ((Integer) totalStepMeasurementsNum).intValue();

                            if (numStepsMeasurements >= 0) {
                                startFetchingStepsForWeekFromGoogleServer();
                            }
                        }, error -> {
                            Log.d("RCK","MainActivity / onActivityResult / .fetchTotalStepsFromGoogleFitApp, failure");
                            error.printStackTrace();
                        });

            } else if (resultCode == RESULT_CANCELED) {
                Log.d("RCK","MainActivity / onActivityResult / REQUEST_OATH / RESULT_CANCELLED");
            }

        } else {
            Log.d("RCK","MainActivity / onActivityResult, requestCode not REQUEST_OATH");
        }
    }

    @Override
    public void signConnection(ConnectionResult c) {
        try {
            c.startResolutionForResult(MainActivity.this, REQUEST_OAUTH);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void failureLogin(Throwable error) {
        error.printStackTrace();
        isRefreshing = false;
    }

    @Override
    public void failureGetUserDetails(Throwable error) {
    }

    /**
     * Creates each fragment once; every later navigation replaces the content area with these same
     * instances, so their state lives as long as the activity.
     */
    private void initFragments() {

        newsFragment = NewsFragment.newInstance();
        rankingFragment = RankingFragment.newInstance();
        signupFragment = SignupFragment.newInstance();

        challengeFragment = ChallengeFragment.newInstance();
        challengeFragment.setChallengeListener(this);

        fm = getSupportFragmentManager();

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        // The first challenge transaction is added to the back stack, which is why onBackPressed
        // treats a count of 1 as the last screen.
        if (fm != null) {
            fabImageView.setVisibility(View.GONE);
            ft = fm.beginTransaction();
            ft.replace(R.id.content_layout, challengeFragment).addToBackStack("challenge");
            mainToolBar.showRefresh();
            ft.commit();
        }

        // After every back stack change the toolbar follows the fragment now in content_layout:
        // the challenge screen shows refresh, any other screen shows the step count, and the FAB
        // stays hidden in both cases.
        fm.addOnBackStackChangedListener(() -> {

            Fragment fragment = fm.findFragmentById(R.id.content_layout);
            if (fragment != null) {
                if (fragment instanceof ChallengeFragment) {
                    mainToolBar.showRefresh();
                    fabImageView.setVisibility(View.GONE);
                }
                else
                {
                    fabImageView.setVisibility(View.GONE);
                    mainToolBar.hideRefresh();
                    mainToolBar.showSteps();
                }
            }
        });
    }

    @Override
    public void hideChallengeButton() {
        fabImageView.setVisibility(View.GONE);
    }

    /**
     * Sets up the toolbar and action bar, finds the header, FAB, menu list and custom toolbar,
     * wires the drawer toggle and menu clicks, and drives the header and menu from the auth mode.
     */
    private void initDrawer() {
        Toolbar toolbar = findViewById(R.id.tb_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false); //hide the title in the toolbar

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        lantaBexNavHeaderView = findViewById(R.id.nav_header_view);
        fabImageView = findViewById(R.id.fab);

        menuDrawerListView = findViewById(R.id.menu_items_list_view);

        mainToolBar = findViewById(R.id.lantabex_toolbar_component);
        // Shows the last stored step count before any fetch has finished.
        mainToolBar.updateSteps(SharedPreferences.getInstance(getApplicationContext()).getNumStepsForToday());


        fabImageView.setImageResource(ImageUtils.getMenuFAB(this));

        // Each FAB tap replaces the content with the challenge fragment and adds another
        // "challenge" entry to the back stack.
        fabImageView.setOnClickListener(v -> {

                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }

                    mainToolBar.showRefresh();

                    ft = fm.beginTransaction();
                    ft.replace(R.id.content_layout, challengeFragment).addToBackStack("challenge");
                    ft.commit();
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // Opening the drawer hides the soft keyboard for whichever view has focus.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        };

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        StrictMode.enableDefaults();

        initListDrawerItemsAction();

        // 1 = logged in, 2 = logged out
        if(!StringUtils.isEmpty(SharedPreferences.getInstance(MainActivity.this).getToken())) {
            authModeViewModel.putAuthMode(1);
        }
        else {
            authModeViewModel.putAuthMode(2);
        }

        // The listener is called anytime the value of authMode is changed
        authModeViewModel.getLantaBexMode().observe(this, (authMode) -> {
            // Each auth mode change updates the header first and then rebuilds the drawer menu for
            // that mode.
            switchAuthMode(authMode);
            initDrawerList(authMode);
        });
    }

    private void switchAuthMode(int newMode) {

        lantaBexNavHeaderView.switchMode(newMode);
    }

    /**
     * Loads the menu strings and icon array for mode 1 or 2 and copies the icon resource ids out
     * of the TypedArray; the adapter itself takes its labels and icons from MenuUtils.
     */
    private void initDrawerList(int authMode) {
        switch (authMode) {
            case 1:
                linesDrawer = Arrays.asList(getResources().getStringArray(R.array.menu_list_logged_in));
                iconsDrawer = getResources().obtainTypedArray(R.array.menu_icons_logged_in);
                break;

            case 2:
                linesDrawer = Arrays.asList(getResources().getStringArray(R.array.menu_list_logged_out));
                iconsDrawer = getResources().obtainTypedArray(R.array.menu_icons_logged_out);
                break;

        }

        int[] icons = new int[iconsDrawer.length()];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = iconsDrawer.getResourceId(i, 0);
        }
        // The TypedArray is recycled only after every id has been copied, since it must not be
        // read after recycle().
        iconsDrawer.recycle();

        adapterMenu = new MenuDrawerAdapter(getApplicationContext(), MenuUtils.getMenuList(MainActivity.this), MenuUtils.getMenuIcons(MainActivity.this));
        menuDrawerListView.setAdapter(adapterMenu);
    }

    /**
     * A click is matched by the label at that position in the MenuUtils list, the same list the
     * adapter shows, so positions line up; the drawer closes after any click, even when no label
     * matches.
     */
    private void initListDrawerItemsAction() {
        menuDrawerListView.setOnItemClickListener((parent, view, position, id) -> {
            String texte = MenuUtils.getMenuList(MainActivity.this).get(position);
            if (texte.equals(getString(R.string.menu_challenge))) {

                if (fm == null) {
                    fm = getSupportFragmentManager();
                }

                // Shows refresh before the transaction, because the back stack listener only runs
                // after the change is applied.
                mainToolBar.showRefresh();

                ft = fm.beginTransaction();
                ft.replace(R.id.content_layout, challengeFragment).addToBackStack("challenge");
                ft.commit();

                fabImageView.setVisibility(View.GONE);


            } else if (texte.equals(getString(R.string.menu_news))) {
                if (fm != null) {
                    fabImageView.setVisibility(View.GONE);
                    ft = fm.beginTransaction();
                    ft.replace(R.id.content_layout, newsFragment).addToBackStack("menu_icon_news");
                    ft.commit();
                }

                fabImageView.setVisibility(View.GONE);
                mainToolBar.hideRefresh();
                mainToolBar.showSteps();

            } else if (texte.equals(getString(R.string.menu_ranking))) {

                // Ranking needs a stored token; without one the user is sent to login and this
                // activity finishes.
                if(!StringUtils.isEmpty(SharedPreferences.getInstance(MainActivity.this).getToken())) {
                    if (fm != null) {
                        ft = fm.beginTransaction();
                        ft.replace(R.id.content_layout, rankingFragment).addToBackStack("classement");
                        ft.commit();
                    }

                    fabImageView.setVisibility(View.GONE);
                    mainToolBar.hideRefresh();
                    mainToolBar.showSteps();
                }
                else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    // The flag tells LoginActivity where the user came from.
                    intent.putExtra("isComeFromChallengeView", true);
                    startActivity(intent);
                    finish();
                }

            } else if (texte.equals(getString(R.string.menu_login))) {

                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.putExtra("isComeFromChallengeView", true);
                startActivity(intent);
                finish();

            } else if (texte.equals(getString(R.string.menu_logout))) {
                // Only shows the confirmation dialog; the logout itself runs when the positive
                // button is pressed.
                logout();
            } else if (texte.equals(getString(R.string.menu_garmin))) {
                // Garmin opens without finishing this activity, so back returns here.
                Intent intent = new Intent(this, GarminActivity.class);
                startActivity(intent);
            }

            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            drawerLayout.closeDrawer(GravityCompat.START);
        });
    }

    /**
     * On confirmation it clears the stored token, sets auth mode 2 so the observer switches the
     * header and menu to logged out, deletes the stored challenge, team and user info, then opens
     * login and finishes; the negative button only closes the dialog.
     */
    private void logout() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(getString(R.string.logout_alert_title))
                .setPositiveButton(getString(R.string.logout_alert_button_yes),
                        (dialog, id1) -> {
                            SharedPreferences.getInstance(MainActivity.this).putStringValue("token", "");
                            mainToolBar.hideRefresh();
                            mainToolBar.showSteps();
                            authModeViewModel.putAuthMode(2);

                            CMCUtils.deleteChallengeInfo(MainActivity.this);
                            CMCUtils.deleteTeamInfo(MainActivity.this);
                            CMCUtils.deleteUserInfo(MainActivity.this);

                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            intent.putExtra("isComeFromChallengeView", true);
                            startActivity(intent);
                            finish();
                        })
                .setNegativeButton(getString(R.string.logout_alert_button_no),
                        (dialog, id1) -> dialog.cancel());


        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    @Override
    public String getBeginDate() {
        // Both date bounds are computed by LantaBexUtils from this context.
        return LantaBexUtils.getBeginDate(this);
    }

    @Override
    public String getEndDate() {

        return LantaBexUtils.getEndDate(this);
    }

    @Override
    public int getChallengeId() {

        // Returns the same stored challenge id that onCreate and successfullySentStepsToServer use
        // for presenter calls.
        return SharedPreferences.getInstance(this).getChosenChallenge();
    }

   @Override
    public void successGetTeamInfo(Team currentTeam) {

        // The team goes to the nav header and to the team view model, whose LiveData observers
        // pick it up.
        lantaBexNavHeaderView.setCurrentTeam(currentTeam);
        lantaBexTeamViewModel.setCurrentTeamLiveData(currentTeam);
    }

    @Override
    public void successGetTeamActivityForDates(TeamChallengeActivity teamChallengeActivity) {

        // The view model and header are updated before the member's last activity date is saved.
        lantaBexTeamActivityViewModel.setCurrentTeamLiveData(teamChallengeActivity);

        lantaBexNavHeaderView.setCurrentTeamActivity(teamChallengeActivity);

        // Save date member
        UserActivity userActivity = LantaBexUtils.getCurrentUserActivity(this, teamChallengeActivity);
        // The date is saved under "last_date_sync" as a long only when the current user has an
        // activity entry with a date; otherwise the earlier value is kept.
        if ((userActivity != null) && (userActivity.getLastActivityDate() != null)) {
            SharedPreferences.getInstance(MainActivity.this).putLongValue("last_date_sync", LantaBexUtils.getDateAsLong(userActivity.getLastActivityDate()));
        }

        // Clears the flag set in refreshSyncData, so another refresh is possible once team
        // activity has loaded again or a step of the refresh has failed.
        isRefreshing = false;
    }

    @Override
    public void successGetUserDetails(UserDetail detail) {
        // User info is saved first, then shown in the header and published through the user view
        // model.
        CMCUtils.saveUserInfo(this, detail);

        lantaBexNavHeaderView.setCurrentUser(detail);
        lantaBexUserViewModel.setCurrentUserLiveData(detail);
    }

    @Override
    public void refreshSyncData() {

        // Blocks repeated refreshes while one is running; the success or failure that ends the
        // refresh clears isRefreshing.
        if (!isRefreshing) {
            // Starts a full sync: connect the Fit client, fetch the week, upload, then reload team
            // activity.
            initGoogleFit();
            isRefreshing = true;
        }
    }

}
