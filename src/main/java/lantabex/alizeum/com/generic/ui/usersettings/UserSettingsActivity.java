/*
 * Builds the profile form from the "user" extra and injects the presenter, which it passes itself
 * to for saving and uploading. Save first validates every field and then calls patchUserInfos; the
 * picker result reads the picked file into memory, shows it and calls uploadUserPhoto with the
 * chosen challenge id. The getters below answer from the fields map and from the photo bytes, type
 * and name kept by the last successful pick, so getMultiPart and getFileRequest need a pick to
 * have happened.
 */
package lantabex.alizeum.com.generic.ui.usersettings;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.injection.component.DaggerProfilUserPresenterComponent;
import lantabex.alizeum.com.generic.injection.module.ProfilUserPresenterModule;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.utils.DialogUtils;
import lantabex.alizeum.com.generic.view.LantaBexEditText;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * The signed-in user's profile: shows the fields and photo given in the "user" and "logo" extras,
 * saves the edited fields and uploads a photo picked on the device.
 */
public class UserSettingsActivity extends AppCompatActivity implements IUserSettings {

    /**
     * Request code that onActivityResult matches, so results of any other request are ignored.
     */
    private static final int REQUEST_PHOTO = 1;

    /**
     * Set by the inject call in onCreate; both click listeners rely on it.
     */
    ProfilUserPresenter presenter;

    /** The form fields by the JSON key each one is sent under. */
    private final Map<String, LantaBexEditText> fields = new LinkedHashMap<>();
    /**
     * Shows either the "logo" URL or, after a pick, the picked photo.
     */
    private ImageView photoView;
    /**
     * The last picked file's bytes, as read whole into memory; photoType and photoName are
     * replaced along with it on each successful pick.
     */
    private byte[] photo;
    private String photoType;
    private String photoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings_layout);
        DaggerProfilUserPresenterComponent.builder()
                .netComponent(((LantaBexApplication) getApplicationContext()).getNetComponent())
                .profilUserPresenterModule(new ProfilUserPresenterModule(this))
                .build().inject(this);

        ((Toolbar) findViewById(R.id.tb_toolbar)).setNavigationOnClickListener(v -> finish());
        photoView = findViewById(R.id.iv_user_settings_photo);
        String logo = getIntent().getStringExtra("logo");
        // TextUtils.isEmpty treats a missing extra and an empty one alike, so either leaves the
        // photo view as the layout set it.
        if (!TextUtils.isEmpty(logo)) Glide.with(this).load(logo).into(photoView);

        // The intent must carry this extra, since its getters are called right below without a
        // null check.
        User user = getIntent().getParcelableExtra("user");
        // Each field is registered under its JSON key and given its input type; the order here is
        // the order the fields are validated in.
        addField("first_name", R.id.et_user_settings_first_name, R.string.user_settings_first_name, user.getFirstName()).setInputTypeText();
        addField("last_name", R.id.et_user_settings_last_name, R.string.user_settings_last_name, user.getLastName()).setInputTypeText();
        addField("email", R.id.et_user_settings_email, R.string.user_settings_email, user.getEmail()).setInputTypeEmail();
        addField("date_of_birth", R.id.et_user_settings_birth, R.string.user_settings_birth, user.getDateOfBirth()).setInputDate();
        // Height and weight are shown as text here and turned back into integers in getUserData.
        addField("height", R.id.et_user_settings_height, R.string.user_settings_height, String.valueOf(user.getHeight())).setInputTypeNumber();
        addField("weight", R.id.et_user_settings_weight, R.string.user_settings_weight, String.valueOf(user.getWeight())).setInputTypeNumber();
        addField("phone", R.id.et_user_settings_phone, R.string.user_settings_phone, user.getPhone()).setInputTypeText();
        addField("sexe", R.id.et_user_settings_sexe, R.string.user_settings_sexe, user.getSexe()).setInputTypeText();

        findViewById(R.id.btn_user_settings_photo).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO));
        findViewById(R.id.btn_user_settings_save).setOnClickListener(v -> {
            boolean valid = true;
            // &= does not short-circuit, so every field is validated and each invalid one shows
            // its error, not only the first.
            for (LantaBexEditText field : fields.values()) valid &= field.isValid();
            // Nothing is sent unless all fields pass.
            if (valid) presenter.patchUserInfos(this);
        });
    }

    private LantaBexEditText addField(String key, int id, int hint, String text) {
        LantaBexEditText field = findViewById(id);
        // A label on the field's TextInputLayout stays shown above the text, unlike the EditText's hint.
        ((TextInputLayout) field.findViewById(R.id.input_layout_content)).setHint(getString(hint));
        field.setText(text);
        // put replaces any field already under the same key, so each key names one field.
        fields.put(key, field);
        // Returned so the caller can chain the input type setter.
        return field;
    }

    /**
     * The picker answers with the photo's Uri: its bytes are read, shown and sent for the chosen
     * challenge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the previous photo in place and uploads
        // nothing.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) return;
        Uri uri = data.getData();
        // try-with-resources closes the stream whether or not the read succeeds; the whole file is
        // read into one array.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            photo = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            // A read error shows the settings error dialog and stops before anything is shown or
            // sent; photo, photoType and photoName keep the values of any earlier pick.
            failureLogin(e);
            return;
        }
        // May be null when the resolver knows no type for the Uri; getMultiPart then sends the
        // part without a content type.
        photoType = getContentResolver().getType(uri);
        photoName = uri.getLastPathSegment();
        // decodeByteArray returns null for bytes it cannot decode, which leaves the view without
        // an image.
        photoView.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        // Runs last, once photo, photoType and photoName all hold this pick, since the upload
        // getters read them.
        presenter.uploadUserPhoto(this, SharedPreferences.getInstance(this).getChosenChallenge());
    }

    @Override
    public void displayPhotoResult() {
        Toast.makeText(this, R.string.user_settings_photo_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displayUpdateUserInfos() {
        Toast.makeText(this, R.string.user_settings_saved, Toast.LENGTH_SHORT).show();
    }

    /**
     * Height and weight go as numbers, the other fields as text.
     */
    @Override
    public Hashtable<String, Object> getUserData() {
        // Hashtable keeps no order, so the entries reach the caller in no set order whatever the
        // LinkedHashMap order.
        Hashtable<String, Object> data = new Hashtable<>();
        for (Map.Entry<String, LantaBexEditText> e : fields.entrySet()) {
            String text = e.getValue().getTextContent().trim();
            boolean number = e.getKey().equals("height") || e.getKey().equals("weight");
            // Only height and weight become Integer: "180" gives 180, while text such as "180.5"
            // makes Integer.valueOf throw NumberFormatException; every other key keeps the trimmed
            // text.
            data.put(e.getKey(), number ? Integer.valueOf(text) : text);
        }
        return data;
    }

    @Override
    public MultipartBody.Part getMultiPart() {
        // MediaType.parse gives null for a malformed type as well as for none, and a null type
        // sends the part without a Content-Type.
        MediaType type = photoType == null ? null : MediaType.parse(photoType);
        // The form field is "image" and the filename is the picked Uri's last path segment, for
        // example "cat.jpg" for a Uri ending in /photos/cat.jpg.
        return MultipartBody.Part.createFormData("image", photoName, RequestBody.create(type, photo));
    }

    /** The "logo" part: the picked file's name. */
    @Override
    public RequestBody getFileRequest() {
        return RequestBody.create(MediaType.parse("text/plain"), photoName);
    }

    /** Retrofit picks the multipart boundary itself; nothing reads this one. */
    @Override
    public String getBoundry() {
        return "";
    }

    @Override
    public void failureLogin(Throwable error) {
        // Also called for a failed photo read, so both cases show the same user_settings_error
        // dialog.
        DialogUtils.displayDialog(this, getString(R.string.user_settings_error));
    }
}
