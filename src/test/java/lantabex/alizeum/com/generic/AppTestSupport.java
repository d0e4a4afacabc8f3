package lantabex.alizeum.com.generic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.fit.FitManagerReposority;
import lantabex.alizeum.com.generic.utils.CMCUtils;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import okhttp3.OkHttpClient;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

/**
 * What the tests share: the backend stand-in on this machine, waiting for answers, and a signed-in
 * state made through the app's own service and CMCUtils, as ChooseChallengeActivity makes it.
 */
public final class AppTestSupport {

    /**
     * The app's base_url must reach this port, or no request gets an answer.
     */
    public static final int PORT = 8765;
    /**
     * System properties are shared by every sandbox, unlike statics, so the running server's
     * stopper is found here.
     */
    private static final String STOP_KEY = "lantabex.backend.stop";
    private static BackendServer server;
    private static Runnable stopper;

    private AppTestSupport() {
    }

    /** Rx tasks scheduled and not yet run (see backend()). */
    private static final AtomicInteger PENDING = new AtomicInteger();

    /** Starts the backend once (across Robolectric sandboxes, which each load it anew) and resets it. */
    public static synchronized BackendServer backend() {
        // Counts each Rx task from when it is scheduled until it has run, so settle() also waits
        // for a request that no io thread has picked up yet.
        PENDING.set(0);
        // ButterKnife's click debouncing is one static flag, set again by a runnable posted to the
        // clicked view: a view whose activity a previous test left never runs it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Each test is a new process: the Fit repository singleton must not keep an earlier test's context.
        ReflectionHelpers.setStaticField(FitManagerReposority.class, "fitManagerRepository", null);
        // Replaces any earlier handler. The count drops in finally, so a task that throws still
        // lets settle end.
        RxJavaPlugins.setScheduleHandler(run -> {
            PENDING.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    PENDING.decrementAndGet();
                }
            };
        });
        // A stopper that differs means another sandbox started the server; it is stopped first to
        // free the port.
        if (server == null || System.getProperties().get(STOP_KEY) != stopper) {
            Object previous = System.getProperties().get(STOP_KEY);
            if (previous instanceof Runnable) ((Runnable) previous).run();
            server = BackendServer.start(PORT);
            stopper = server::stop;
            System.getProperties().put(STOP_KEY, stopper);
        }
        // Reset on every call, not only when the server starts.
        server.reset();
        return server;
    }

    /** Lets the app's requests answer and runs the main looper until both are quiet. */
    public static void settle() {
        Context context = RuntimeEnvironment.getApplication();
        OkHttpClient client = (OkHttpClient) retrofit(context).callFactory();
        int quiet = 0;
        // At most 400 rounds of 15 ms, about 6 s; ends after 4 quiet rounds in a row, about 60 ms.
        // Returns without failing if work remains.
        for (int i = 0; i < 400 && quiet < 4; i++) {
            // Idled first, since its callbacks may start new requests or Rx tasks.
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = PENDING.get() == 0 && client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs the callbacks posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app's work end: Fit is read in AsyncTasks, which run one after another, so an empty
     * one ends after them; the uploads and reloads that follow are awaited by settle.
     */
    public static void sync() {
        // Three passes, since work that ends in one pass can queue new AsyncTasks or requests for
        // the next.
        for (int i = 0; i < 3; i++) {
            settle();
            try {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... nothing) {
                        return null;
                    }
                }.execute().get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        settle();
    }

    /** Logs in and stores the token, challenge, user and team as the login and challenge screens do. */
    public static void signIn(Context context, String email, String password, int challengeId) {
        AlizeumService service = retrofit(context).create(AlizeumService.class);
        Hashtable<String, String> login = new Hashtable<>();
        login.put("email", email);
        login.put("password", password);
        // The token must be stored before getTokenHeader reads it. blockingGet throws if the
        // request fails.
        SharedPreferences.getInstance(context).putStringValue("token", service.sendLoginGetToken(login).blockingGet().getKey());
        String header = LantaBexUtils.getTokenHeader(context);
        CMCUtils.saveChallengeInfo(context, service.getChallengeDetails(header, challengeId).blockingGet());
        CMCUtils.saveUserInfo(context, service.getUserInfo(header, challengeId).blockingGet());
        CMCUtils.saveTeamInfo(context, service.getTeamInfo(header, challengeId).blockingGet());
    }

    /** Makes the host's package manager report the Google Fit app as installed. */
    public static void installFit(Context context) {
        PackageInfo info = new PackageInfo();
        // Only the package name is set.
        info.packageName = "com.google.android.apps.fitness";
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static Retrofit retrofit(Context context) {
        // The application must be a LantaBexApplication, or the cast throws.
        return ((LantaBexApplication) context.getApplicationContext()).getNetComponent().retrofit();
    }
}
