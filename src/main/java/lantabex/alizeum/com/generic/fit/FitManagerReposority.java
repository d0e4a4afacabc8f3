/*
 * Reads step counts from Google Fit through a single lazily created instance that owns one shared
 * GoogleApiClient. connectGoogleApiClient builds and connects that client, and the fetch paths
 * read the field it sets, so it has to be subscribed first. fetchTotalStepsFromGoogleFitApp only
 * reconnects a client that already exists. Each fetch wraps an AsyncTask in an Observable. The
 * daily path reads today's local total, stores it in preferences and emits it as a long. The week
 * path cuts the time since the last sync, or a start that depends on the mode, into hourly buckets
 * and emits a list of LantaBexGoogleFitItem. Connection failures that have a resolution are passed
 * to the registered FitListener.
 */
package lantabex.alizeum.com.generic.fit;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.persistence.item.LantaBexGoogleFitItem;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.viewmodel.LantaBexTodayStepViewModel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Instances come only from getInstance, because the constructor is private.
 */
@Singleton
public class FitManagerReposority {
    /**
     * Held by the static instance and used to build the client and for every SharedPreferences
     * read and write.
     */
    private Context context;
    /**
     * Assigned by connectGoogleApiClient when its Observable is subscribed and read by both fetch
     * paths; it stays null until then.
     */
    private GoogleApiClient mGoogleApiClient;

    private static FitManagerReposority fitManagerRepository;
    private LantaBexTodayStepViewModel lantaBexTodayStepViewModel;

    /**
     * Creates the instance on the first call; once it exists, later Context arguments are ignored.
     */
    public static FitManagerReposority getInstance(Context context) {
        if (fitManagerRepository == null) {
            fitManagerRepository = new FitManagerReposority(context);
        }
        return fitManagerRepository;
    }

    /**
     * Receives the failing ConnectionResult only when that result has a resolution.
     */
    public interface FitListener {
        void signConnection(ConnectionResult connectionResult);
    }

    /**
     * Set by setFitConnection and may stay null, in which case resolvable failures still emit -1
     * but reach no listener.
     */
    FitListener fitListener;

    private FitManagerReposority(Context context) {
        this.context = context;
        lantaBexTodayStepViewModel = new LantaBexTodayStepViewModel();
    }

    public void setFitConnection(FitListener fitListener) {
        this.fitListener = fitListener;
    }

    /**
     * Emits 0 once connected, or -1 when the connection fails or is suspended, then completes.
     */
    public Observable<Object> connectGoogleApiClient() {
        Log.d("RCK", "FitManagerRepository / connectGoogleApiClient");
        // The client is built inside the emitter lambda, so each subscription replaces
        // mGoogleApiClient with a new client; because of subscribeOn(mainThread), connect() is
        // called on the main thread.
        return Observable
                .create(emitter -> {
                    try {
                        mGoogleApiClient = getGoogleApiClient(new OnGoogleClientCallback() {
                            @Override
                            public void onSuccess() {
                                Log.d("RCK", "FitManagerRepository / connectGoogleApiClient / callback / onSuccess");
                                emitter.onNext(0);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail(ConnectionResult connectionResult) {
                                Log.d("RCK", "FitManagerRepository / connectGoogleApiClient / onFail, connectionResult = " + connectionResult);
                                // Only a non-null result that has a resolution is forwarded; a
                                // suspension (null) or an unresolvable failure goes straight to
                                // -1.
                                if (connectionResult != null && connectionResult.hasResolution()) {
                                    Log.d("RCK", "FitManagerRepository / connectGoogleApiClient / callback / onFail / Sign In Error");
                                    if (fitListener != null) {
                                        fitListener.signConnection(connectionResult);
                                    }
                                }
                                emitter.onNext(-1);
                                emitter.onComplete();

                            }
                        });
                        // connect() returns at once; the outcome arrives later through the
                        // callbacks registered in getGoogleApiClient.
                        mGoogleApiClient.connect();
                    } catch (Exception e) {
                        Log.d("RCK", "FitManagerRepository / connectGoogleApiClient / exception from connect() call");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
    }


    /**
     * Joins GoogleApiClient's connection and failure callbacks into one pair of outcomes; onFail
     * gets null for a suspension.
     */
    public interface OnGoogleClientCallback {
        void onFail(ConnectionResult connectionResult);

        void onSuccess();
    }

    @NonNull
    public GoogleApiClient getGoogleApiClient(OnGoogleClientCallback callback) {
        Log.d("RCK", "FitManagerRepository / getGoogleApiClient");
        return new GoogleApiClient.Builder(context).addApi(Fitness.HISTORY_API)
                .addScope(new Scope(Scopes.FITNESS_ACTIVITY_READ)).useDefaultAccount()
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnected(Bundle bundle) {
                        Log.d("RCK", "FitManagerRepository / getGoogleApiClient / onConnected");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Log.d("RCK", "FitManagerRepository / getGoogleApiClient / onConnectionSuspended");
                        if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                            Log.d("RCK", "FitManagerRepository / getGoogleApiClient / onConnectionSuspended / CAUSE_NETWORK_LOST");
                        } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                            Log.d("RCK", "FitManagerRepository / getGoogleApiClient / onConnectionSuspended / CAUSE_SERVICE_DISCONNECTED");
                        }
                        if (callback != null) {
                            // A suspension is reported as onFail(null), which
                            // connectGoogleApiClient signals as -1.
                            callback.onFail(null);
                        }
                    }
                }).addOnConnectionFailedListener(connectionResult -> {
                    if (callback != null) {
                        callback.onFail(connectionResult);
                    }
                    Log.d("RCK", "FitManagerRepository / getGoogleApiClient / onConnectionFailedListener");
                }).build();
    }


    public Observable<Object> fetchTotalStepsFromGoogleFitApp() {
        // Reconnects only a client that exists and is neither connected nor connecting; if
        // connectGoogleApiClient never ran, the field is null and nothing connects here.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
        // The emitter is handed to an AsyncTask, which does the blocking read off the main thread
        // and emits and completes on its own.
        return Observable.create(emitter -> retrieveNumberStepFromGoogleFitApp(emitter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }

    public void retrieveNumberStepFromGoogleFitApp(ObservableEmitter<Object> emitter) {
        new FetchTotalStepsFromGoogleFitAppAsyncTask().execute(emitter);
    }

    /**
     * Inner class so it can use the outer mGoogleApiClient and context; it expects the emitter as
     * the first execute argument.
     */
    public class FetchTotalStepsFromGoogleFitAppAsyncTask extends AsyncTask<ObservableEmitter<Object>, Void, Void> {

        @Override
        protected Void doInBackground(ObservableEmitter<Object>[] observableEmitters) {
            Log.d("RCK", "FitManagerRepository / FetchTotalStepsFromGoogleFitAppAsyncTask / doInBackground");
            // When there is no client, the task returns without touching the emitter.
            if (mGoogleApiClient != null) {

                long total = 0;

                PendingResult<DailyTotalResult> result = Fitness.HistoryApi
                        .readDailyTotalFromLocalDevice(mGoogleApiClient, DataType.TYPE_STEP_COUNT_DELTA);

                // Blocks for up to 30 seconds; if the status is not a success, for example after a
                // timeout, total stays 0.
                DailyTotalResult totalResult = result.await(30, TimeUnit.SECONDS);
                if (totalResult.getStatus().isSuccess()) {
                    DataSet totalSet = totalResult.getTotal();
                    // An empty set counts as 0 steps; otherwise only the FIELD_STEPS value of the
                    // first data point is read.
                    total = totalSet.isEmpty()
                            ? 0
                            : totalSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
                } else {
                    Log.d("RCK", "FitManagerRepository / FetchTotalStepsFromGoogleFitAppAsyncTask / result came back unsuccessful");
                }

                //Save in preferences
                if (SharedPreferences.getInstance(context).getToken().length() <= 0) {
                    SharedPreferences.getInstance(context).putStringValue("fit_api", String.valueOf(total));
                }
                SharedPreferences.getInstance(context).putStringValue("today_steps_google_fit_app", String.valueOf(total));
                Log.d("RCK", "Google Fit App Total for Today: " + total);

                // Emits the total as a boxed long; ServiceFit uses the emission only as a signal
                // and ignores the value.
                observableEmitters[0].onNext(total);
                observableEmitters[0].onComplete();
            }
            return null;
        }
    }


    public Observable<Object> fetchTotalStepsForWeekFromGoogleFitServer() {
        Timber.i("RCK - FitManagerRepository - fetchTotalStepsForWeekFromGoogleFitServer()");
        // Each subscription starts a new AsyncTask, which builds the time ranges and emits the
        // collected list.
        return Observable.create(emitter -> new FetchTotalStepsForWeekFromGoogleFitServerAsyncTask().execute(emitter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }




    /**
     * Runs the whole hourly read on the AsyncTask's background thread, because
     * prepareRequestForGoogleServer blocks on every readData call.
     */
    public class FetchTotalStepsForWeekFromGoogleFitServerAsyncTask extends AsyncTask<ObservableEmitter<Object>, Void, Void> {
        @Override
        protected Void doInBackground(ObservableEmitter<Object>[] observableEmitters) {

            prepareRequestForGoogleServer(observableEmitters[0]);

            return null;
        }
    }


    /**
     * Picks the start of the read window and splits the window into at most two requests so that
     * later buckets line up with whole hours. It then emits the collected items once, if there are
     * any, and completes.
     */
    private void prepareRequestForGoogleServer(ObservableEmitter<Object> emitter) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        long endTime = cal.getTimeInMillis();

        long startTime, lastSyncDate;

        List<LantaBexGoogleFitItem> lantaBexGoogleFitItems = new ArrayList<>();

        // A stored last sync date takes priority and is rounded down to its hour, so the hour
        // containing the last sync is read again.
        if (SharedPreferences.getInstance(context).getLastSyncDate() > 0) {
            lastSyncDate = SharedPreferences.getInstance(context).getLastSyncDate();
            Calendar c = new GregorianCalendar();
            c.setTimeInMillis(lastSyncDate);
            startTime = truncateToWholeHour(c.getTime()).getTime();
        } else {
            // With no sync date, HORS_CHALLENGE mode reads from midnight six days back, which is
            // seven calendar days counting today; other modes start at the stored challenge begin
            // date.
            if (LantaBexUtils.getLantaBexMode(context) == LantaBexUtils.LANTABEX_MODE.HORS_CHALLENGE) {
                cal.add(Calendar.DAY_OF_MONTH, -6);//start from midnight six days ago
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.clear(Calendar.MINUTE);
                cal.clear(Calendar.SECOND);
                cal.clear(Calendar.MILLISECOND);
                startTime = cal.getTimeInMillis();
            } else {
                startTime = SharedPreferences.getInstance(context).getChallengeBeginDate();
            }

        }

        // Day and hour counts since the epoch in UTC, used only to test whether start and end fall
        // in the same hour; for example, 10:20 and 10:50 on the same day give equal days and equal
        // hours.
        long daysFrom = getDay(startTime);
        long daysTo = getDay(endTime);
        long hoursFrom = getHours(startTime - TimeUnit.DAYS.toMillis(daysFrom));
        long hoursTo = getHours(endTime - TimeUnit.DAYS.toMillis(daysTo));

        // Pads a window shorter than one second so that it has a span of at least one second.
        if ((endTime - startTime) < 1000) {
            endTime += 1000;
        }


        // Same hour: the truncated end is at or before startTime, so
        // requestAndReceiveStepsFromGoogleFitServer clamps it to startTime; for example, start
        // 10:20 and end 10:50 give 10:00, which is then raised to 10:20.
        if (daysFrom == daysTo && hoursFrom == hoursTo) {
            Calendar e = new GregorianCalendar();
            e.setTimeInMillis(endTime);
            lantaBexGoogleFitItems = requestAndReceiveStepsFromGoogleFitServer(lantaBexGoogleFitItems, startTime, truncateToWholeHour(e.getTime()).getTime());

        } else {

            // Example: start 10:20 and now 13:45 give a first request from 10:20 to 11:00 and a
            // second from 11:00 to 13:00, so the second request's buckets begin on whole hours.
            Calendar c = new GregorianCalendar();
            c.setTimeInMillis(startTime);


            // first the partial hour up to the next whole hour, then the rest up to the current whole hour
            lantaBexGoogleFitItems = requestAndReceiveStepsFromGoogleFitServer(lantaBexGoogleFitItems, startTime, toNearestWholeHour(c.getTime()).getTime());

            long startTimeNearestHour = toNearestWholeHour(c.getTime()).getTime();
            Calendar c2 = new GregorianCalendar();


            // If the next whole hour equals the end exactly, the 1 ms push survives
            // truncateToWholeHour, which keeps milliseconds, so the second request spans 1 ms
            // instead of zero.
            if (startTimeNearestHour == endTime) {
                endTime += 1;
            }

            c2.setTimeInMillis(endTime);

            lantaBexGoogleFitItems = requestAndReceiveStepsFromGoogleFitServer(lantaBexGoogleFitItems,
                    startTimeNearestHour,
                    truncateToWholeHour(c2.getTime()).getTime());
        }


        // An empty result emits nothing, so subscribers receive only onComplete.
        if (lantaBexGoogleFitItems.size() > 0) {
            emitter.onNext(lantaBexGoogleFitItems);
        }

        emitter.onComplete();
    }


    /**
     * Reads hourly aggregated step buckets between startTime and endTime and appends one item for
     * each bucket that has steps. It returns the same list that was passed in.
     */
    private List<LantaBexGoogleFitItem> requestAndReceiveStepsFromGoogleFitServer(List<LantaBexGoogleFitItem> lantaBexGoogleFitItems, long startTime, long endTime) {

        // A reversed range is collapsed to zero length at startTime.
        if (startTime > endTime) {
            endTime = startTime;
        }

        // Labels each item's start as day/month/two-digit year in the default locale and time
        // zone.
        final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");

        // Aggregates the derived estimated_steps stream published by Google Play services rather
        // than a raw device source.
        DataSource estimatedStepDeltas = new DataSource.Builder()
                .setAppPackageName("com.google.android.gms")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .build();



        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(estimatedStepDeltas, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.HOURS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        // await with no timeout blocks the calling background thread until the read returns.
        DataReadResult dataReadResult = Fitness.HistoryApi.readData(mGoogleApiClient, readRequest).await();

        Timber.i("RCK - FitManagerRepository / requestAndReceiveStepsFromGoogleFitServer, startTime = " + startTime + " endTime = " + endTime);

        if (dataReadResult.getBuckets().size() > 0) {
            int bucketIndex = 0;
            for (Bucket bucket : dataReadResult.getBuckets()) {
                int steps = 0;
                // Each pass overwrites steps, so a bucket with several data sets keeps only the
                // count from its last one.
                for (DataSet dataSet : bucket.getDataSets()) {
                    steps = getStepsFromDataSetResult(dataSet);
                }
                // A bucket with no steps produces no item but still advances bucketIndex, which
                // keeps the computed times of later buckets aligned.
                if (steps > 0) {
                    // Every bucket except the last spans a full hour; the last one ends at
                    // endTime, which can be less than an hour after its start.
                    if (bucketIndex < dataReadResult.getBuckets().size() - 1) {

                        // Times are computed as startTime plus bucketIndex hours, not taken from the bucket.
                        // This assumes buckets start at startTime and none are skipped. Example:
                        // bucketIndex=2, start 10:20 gives 12:20 to 13:20.
                        long validStartTime = (bucketIndex * TimeUnit.HOURS.toMillis(1)) + startTime;
                        long validEndTime = ((bucketIndex + 1) * TimeUnit.HOURS.toMillis(1)) + startTime;
                        lantaBexGoogleFitItems.add(new LantaBexGoogleFitItem(0, validStartTime, validEndTime,
                                dateFormat.format(new Date(validStartTime)), (long) steps, 0));

                    } else {
                        long validStartTime = (bucketIndex * TimeUnit.HOURS.toMillis(1)) + startTime;
                        long validEndTime = endTime;
                        lantaBexGoogleFitItems.add(new LantaBexGoogleFitItem(0, validStartTime, validEndTime,
                                dateFormat.format(new Date(validStartTime)), (long) steps, 0));

                    }

                }
                bucketIndex++;
            }
        } else {
            Timber.i("RCK - FitManagerRepository no buckets");
        }
        return lantaBexGoogleFitItems;
    }

    /**
     * Adds up every field value of every data point. For each value it appends a CSV line (start
     * date, start time, end date, end time, steps) to google_server_data_debug, rereading that
     * preference each time so the log grows across calls.
     */
    private int getStepsFromDataSetResult(DataSet dataSet) {
        int totalSteps = 0;
        long lastActivityTime = 0;

        if (dataSet.getDataPoints().size() > 0) {
            for (DataPoint dp : dataSet.getDataPoints()) {
                for (Field field : dp.getDataType().getFields()) {

                    totalSteps += dp.getValue(field).asInt();

                    String contentSyncGoogleData = SharedPreferences.getInstance(context).getGoogleServerSyncData();
                    String contentToAppend = "\n" +
                            StringUtils.getReadableDayMonthYearFromMilliseconds(dp.getStartTime(TimeUnit.MILLISECONDS)) + "," +
                            StringUtils.getReadableHourMinutesFromLong(dp.getStartTime(TimeUnit.MILLISECONDS)) + "," +
                            StringUtils.getReadableDayMonthYearFromMilliseconds(dp.getEndTime(TimeUnit.MILLISECONDS)) + "," +
                            StringUtils.getReadableHourMinutesFromLong(dp.getEndTime(TimeUnit.MILLISECONDS)) + "," +
                            dp.getValue(field).asInt() + ",";
                    SharedPreferences.getInstance(context).putStringValue("google_server_data_debug",
                            contentSyncGoogleData + contentToAppend);
                    // Ends up as the end time of the last data point visited; it is saved only
                    // when at least one point was seen.
                    lastActivityTime = dp.getEndTime(TimeUnit.MILLISECONDS);
                }
            }

        }
        if (lastActivityTime > 0) {
            SharedPreferences.getInstance(context).putLongValue("last_activity_time", lastActivityTime);
        }

        return totalSteps;
    }

    /**
     * Moves to the start of the next hour, so 10:20:15 becomes 11:00:00 and an exact 10:00 also
     * becomes 11:00; milliseconds are kept.
     */
    private Date toNearestWholeHour(Date d) {
        Calendar c = new GregorianCalendar();
        c.setTime(d);

        c.add(Calendar.HOUR, 1);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    /**
     * Rounds down to the hour, so 10:20:15 becomes 10:00:00; milliseconds are not cleared.
     */
    private Date truncateToWholeHour(Date d) {
        Calendar c = new GregorianCalendar();
        c.setTime(d);

        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }


    /**
     * Whole days since the epoch in UTC, rounded down.
     */
    private long getDay(long time) {
        return TimeUnit.MILLISECONDS.toDays(time);
    }

    /**
     * Whole hours in a span, rounded down; given the remainder of a day, this is the UTC hour of
     * that time.
     */
    private long getHours(long timeInMillis) {
        return TimeUnit.MILLISECONDS.toHours(timeInMillis);
    }


}
