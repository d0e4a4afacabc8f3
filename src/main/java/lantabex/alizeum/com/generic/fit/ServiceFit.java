/*
 * Each start request subscribes to the shared FitManagerReposority's daily-total fetch. The
 * subscription is tracked in a CompositeDisposable that onDestroy disposes, which cuts off any
 * fetch still running.
 */
package lantabex.alizeum.com.generic.fit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import lantabex.alizeum.com.generic.exception.SignInException;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTodayStepViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Started service that fetches today's Google Fit total and broadcasts SYNC_COMPLETED on each
 * emitted value, then stops itself unless a later start is pending.
 */
public class ServiceFit extends Service {

    private FitManagerReposority fitManagerReposority;

    private LantaBexTodayStepViewModel lantaBexTodayStepViewModel;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static final String SYNC_COMPLETED = "SYNC_COMPLETED";


    @Override
    public void onCreate() {
        super.onCreate();

        lantaBexTodayStepViewModel = new LantaBexTodayStepViewModel();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The fetch runs asynchronously, so this returns at once with the framework's default
        // start mode.
        fetchGoogleFitHistory(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void fetchGoogleFitHistory(int startId){

        // The repository is looked up once per service instance; because it is the shared
        // singleton, it uses whichever client connectGoogleApiClient last built.
        if (fitManagerReposority == null)
            fitManagerReposority = FitManagerReposority.getInstance(this);

        disposables.add(fitManagerReposority.fetchTotalStepsFromGoogleFitApp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(()-> {
                    // Runs on completion, error or disposal; stopSelf(startId) stops the service
                    // only if no newer start request has arrived since this one.
                    stopForeground(true);
                    stopSelf(startId);
                })
                .subscribe(o -> sendCompleted(), throwable -> {
                    // SignInException errors are dropped without output; other errors are only
                    // printed.
                    if(!(throwable instanceof SignInException))
                        throwable.printStackTrace();
                }));

    }

    @Override
    public void onDestroy() {
        // Disposing detaches every pending subscription; an AsyncTask that is still running can
        // finish, but its emissions reach no subscriber.
        disposables.dispose();
        super.onDestroy();
    }

    private void sendCompleted() {
        sendBroadcast(new Intent(SYNC_COMPLETED));
    }



}
