package lantabex.alizeum.com.generic.ui.googlefit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import lantabex.alizeum.com.generic.R;

/**
 * Opened from the toolbar's warning when the Google Fit app is missing: says that the app needs it.
 */
public class GoogleFitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar's navigation button closes this screen.
        setContentView(R.layout.google_fit_layout);
        ((Toolbar) findViewById(R.id.tb_toolbar)).setNavigationOnClickListener(v -> finish());
    }
}
