/*
 * Builds the Garmin screen, injects its presenter and asks it once, in onCreate, for the link
 * state, which comes back through displayGarminMode. That callback sets both the text and the
 * color of the state label from the same flag, so the two always agree.
 */
package lantabex.alizeum.com.generic.ui.garmin;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.injection.component.DaggerGarminUserPresenterComponent;
import lantabex.alizeum.com.generic.injection.module.GarminUserPresenterModule;

/**
 * Opened from the drawer: tells whether the user's account is linked to Garmin.
 */
public class GarminActivity extends AppCompatActivity implements IGarmin {

    GarminUserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garmin_layout);
        ((Toolbar) findViewById(R.id.tb_toolbar)).setNavigationOnClickListener(v -> finish());
        // Must inject before the next line, since loadGarminMode is called on the presenter field
        // this fills.
        DaggerGarminUserPresenterComponent.builder()
                .netComponent(((LantaBexApplication) getApplicationContext()).getNetComponent())
                .garminUserPresenterModule(new GarminUserPresenterModule(this))
                .build().inject(this);
        presenter.loadGarminMode(this);
    }

    @Override
    public void displayGarminMode(boolean linked) {
        TextView state = findViewById(R.id.tv_garmin_state);
        // true gives the garmin_linked text and color, false gives garmin_not_linked for both.
        state.setText(linked ? R.string.garmin_linked : R.string.garmin_not_linked);
        state.setTextColor(ContextCompat.getColor(this, linked ? R.color.garmin_linked : R.color.garmin_not_linked));
    }
}
