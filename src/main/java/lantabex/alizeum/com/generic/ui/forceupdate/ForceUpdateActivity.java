package lantabex.alizeum.com.generic.ui.forceupdate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lantabex.alizeum.com.generic.R;

/**
 * Shown when the server asks for a newer app version than this one: it only says so.
 */
public class ForceUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No listener is set, so this screen only shows its layout.
        setContentView(R.layout.force_update_activity);
    }
}
