/*
 * Robolectric tests of the profile screen, which is opened through the avatar in the main screen's
 * header. After each save or upload, the tests read the user back from the server with a fresh
 * request, so they check what the server stored rather than what the screen shows. The photo test
 * registers a content stream with the shadow content resolver and feeds its URI back as the
 * picker's result. It then downloads the uploaded file and compares its bytes. The last test
 * checks that an empty field sends nothing and that a refused save shows an error dialog.
 */
package lantabex.alizeum.com.generic.usersettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.ui.usersettings.UserSettingsActivity;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;
import lantabex.alizeum.com.generic.view.LantaBexEditText;
import lantabex.alizeum.com.generic.vo.UserDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.URL;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        // Every test starts signed in to challenge 1.
        AppTestSupport.signIn(app, "marie.martin@example.com", "marche-2024", 1);
    }

    /** Opens the profile the way the user does: the avatar in the main screen's navigation header. */
    private UserSettingsActivity openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
        main.findViewById(R.id.iv_menu_header_team_avatar).performClick();
        // The screen is built from the intent the avatar click started.
        return Robolectric.buildActivity(UserSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private LantaBexEditText field(Activity activity, int id) {
        // The generic findViewById infers the field type from the return type. It throws
        // ClassCastException if the view is another type.
        return activity.findViewById(id);
    }

    private UserDetail userOnServer() {
        // Each call makes a new blocking request, so it returns the server's current state.
        return ((LantaBexApplication) app).getNetComponent().retrofit().create(AlizeumService.class)
                .getUserInfo(LantaBexUtils.getTokenHeader(app), 1).blockingGet();
    }

    @Test
    public void showsTheUserAndSavesAnEditedField() {
        UserSettingsActivity activity = openProfile();
        assertEquals("Marie", field(activity, R.id.et_user_settings_first_name).getTextContent());
        assertEquals("168", field(activity, R.id.et_user_settings_height).getTextContent());

        field(activity, R.id.et_user_settings_first_name).setText("Marion");
        field(activity, R.id.et_user_settings_weight).setText("58");
        // The save request runs asynchronously; settle() lets it complete before the server is
        // read back.
        activity.findViewById(R.id.btn_user_settings_save).performClick();
        AppTestSupport.settle();

        assertEquals(app.getString(R.string.user_settings_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("Marion", userOnServer().getUser().getFirstName());
        // The "58" typed into the field comes back from the server as the int 58.
        assertEquals(58, userOnServer().getUser().getWeight());
    }

    @Test
    public void uploadsThePickedPhotoAndTheUserGetsItsPath() throws Exception {
        UserSettingsActivity activity = openProfile();
        // No image at first, so a path found later can only come from this upload.
        assertNull(userOnServer().getPathImage());
        byte[] photo = new byte[256];
        // 256 bytes hold each value 0 to 255 once; the cast wraps 128 to 255 to negative bytes.
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) i;
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        // Opening this URI through the content resolver now yields the bytes above.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));

        activity.findViewById(R.id.btn_user_settings_photo).performClick();
        // The photo button starts a picker for a result; the intent it used is read back here.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the way a picker would: RESULT_OK with the chosen URI as the data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppTestSupport.settle();

        assertEquals(app.getString(R.string.user_settings_photo_sent), ShadowToast.getTextOfLatestToast());
        String path = userOnServer().getPathImage();
        assertNotNull(path);
        // Downloads the stored file and requires the exact bytes that were picked.
        assertArrayEquals(photo, Okio.buffer(Okio.source(new URL(path).openStream())).readByteArray());
    }

    @Test
    public void sendsNothingWithAnEmptyFieldAndReportsARefusal() {
        UserSettingsActivity activity = openProfile();
        // An empty last name must block the save: the server keeps the old name and no toast
        // appears.
        field(activity, R.id.et_user_settings_last_name).setText("");
        activity.findViewById(R.id.btn_user_settings_save).performClick();
        AppTestSupport.settle();
        assertEquals("Martin", userOnServer().getUser().getLastName());
        assertNull(ShadowToast.getLatestToast());

        field(activity, R.id.et_user_settings_last_name).setText("Durand");
        // With a token the server refuses, the save fails and the error is shown in a dialog, not
        // a toast.
        SharedPreferences.getInstance(app).putStringValue("token", "expired");
        activity.findViewById(R.id.btn_user_settings_save).performClick();
        AppTestSupport.settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.user_settings_error), message.getText().toString());
    }
}
