package lantabex.alizeum.com.generic.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.google.android.gms.fitness.Fitness;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.ui.choosechallenge.ChooseChallengeActivity;
import lantabex.alizeum.com.generic.ui.login.LoginActivity;
import lantabex.alizeum.com.generic.ui.splash.SplashActivity;
import lantabex.alizeum.com.generic.view.LantaBexEditText;
import lantabex.alizeum.com.generic.vo.ChallengeSnippit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend stand-in on this machine and the app from its launcher activity under
 * Robolectric, follows the screens it opens until it settles, then prints the screen shown with its
 * visible texts and writes a PNG of it (-Dscreen=FILE, default target/screen.png).
 * Optional arguments (-Dexec.arguments=EMAIL,PASSWORD[,CHALLENGE_ID]) log in on the login screen
 * and pick the challenge (default 1) on the challenge choice.
 */
public class Launcher {

    public static void main(String[] args) {
        // The arguments cross into Robolectric's class loader as a system property.
        System.setProperty("launcher.args", String.join("\n", args));
        // As in the tests (surefire's argLine): the plain android-all jar, instrumented here.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {

        @Test
        public void show() throws IOException {
            String[] args = System.getProperty("launcher.args").isEmpty() ? new String[0] : System.getProperty("launcher.args").split("\n");
            AppTestSupport.backend();
            // The device: the Google Fit app is installed and has counted some steps in the last hours.
            AppTestSupport.installFit(RuntimeEnvironment.getApplication());
            for (int hour = 1; hour <= 3; hour++) {
                long start = System.currentTimeMillis() - hour * 3600000L;
                Fitness.recordSteps(start, start + 600000L, 1000 * hour);
            }
            Activity shown = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());

            if (args.length >= 2 && shown instanceof LoginActivity) {
                ((LantaBexEditText) shown.findViewById(R.id.et_login_email)).setText(args[0]);
                ((LantaBexEditText) shown.findViewById(R.id.et_login_password)).setText(args[1]);
                shown.findViewById(R.id.btn_login).performClick();
                shown = follow(shown);
            }
            if (args.length >= 2 && shown instanceof ChooseChallengeActivity) {
                int challenge = args.length > 2 ? Integer.parseInt(args[2]) : 1;
                ListView list = shown.findViewById(R.id.lv_choose_challenge);
                for (int row = 0; row < list.getAdapter().getCount(); row++) {
                    if (((ChallengeSnippit) list.getAdapter().getItem(row)).getId() == challenge) {
                        list.performItemClick(null, row, row);
                    }
                }
                shown = follow(shown);
            }

            System.out.println("Screen: " + shown.getClass().getName());
            View decor = shown.getWindow().getDecorView();
            printTexts(decor);
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                View dialogView = dialog.getWindow().getDecorView();
                printTexts(dialogView);
                canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            File png = new File(System.getProperty("screen", "target/screen.png"));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        }

        /** Lets requests and Fit reads answer, then opens each screen started meanwhile, until none is. */
        private static Activity follow(Activity shown) {
            Application app = RuntimeEnvironment.getApplication();
            AppTestSupport.sync();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; AppTestSupport.sync()) {
                try {
                    shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return shown;
        }

        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                CharSequence shown = text.length() == 0 ? text.getHint()
                        : text.getTransformationMethod() instanceof PasswordTransformationMethod ? "••••" : text.getText();
                if (shown != null && shown.length() > 0) {
                    System.out.println("  " + shown);
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
