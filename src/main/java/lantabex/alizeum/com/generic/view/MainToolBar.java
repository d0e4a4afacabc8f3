/*
 * A toolbar that inflates its own layout, themes the status bar and icons, and shows a step count,
 * a warning icon or a refresh icon in one slot. Callers set the text with updateSteps and then
 * pick the indicator with the show and hide methods; showSteps chooses between count and warning
 * by whether that text is empty. Refresh taps go to a RefreshListener, warning taps lead the user
 * to install or authorize the fitness app, and the back arrow finishes the host activity. The
 * context is cast to Activity, so it must be one.
 */
package lantabex.alizeum.com.generic.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.ui.googlefit.GoogleFitActivity;
import lantabex.alizeum.com.generic.ui.main.MainActivity;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.ImageUtils;
import lantabex.alizeum.com.generic.utils.SystemUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MainToolBar extends Toolbar {

    public interface RefreshListener {
        void refreshSyncData();
    }

    @BindView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @BindView(R.id.rl_toolbar_step_count) RelativeLayout rl_toolbar_step_count;
    @BindView(R.id.tv_toolbar_step_count_value) TextView tv_toolbar_step_count_value;
    @BindView(R.id.iv_toolbar_refresh) ImageView iv_toolbar_refresh;
    @BindView(R.id.iv_toolbar_warning) ImageView iv_toolbar_warning;
    @BindView(R.id.iv_toolbar_back_arrow) ImageView iv_toolbar_back_arrow;
    @BindView(R.id.iv_toolbar_close) ImageView iv_toolbar_close;
    @BindView(R.id.tv_toolbar_step_count_tag) TextView tv_step_tag;
    @BindView(R.id.tb_toolbar) Toolbar tb_toolbar;
    /**
     * Set only by updateSteps; showSteps reads its length, so updateSteps must be called first.
     */
    private String steps;
    private RefreshListener refreshListener;

    private Context mContext;

    public MainToolBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MainToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /*
    * Init Toolbar view
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.toolbar_layout, this);
        ButterKnife.bind(this);

        // The status bar color can only be set from API 21, and the cast assumes the toolbar lives
        // in an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ((Activity) mContext).getWindow().setStatusBarColor(ColorUtils.getPrimaryColor(mContext));

        iv_toolbar_logo.setImageDrawable(mContext.getDrawable(ImageUtils.getLogo(mContext)));

        // On the main screen both navigation icons are hidden. Elsewhere the back arrow is shown
        // and tinted, while the close icon keeps its layout visibility.
        if (mContext instanceof MainActivity) {
            iv_toolbar_back_arrow.setVisibility(GONE);
            iv_toolbar_close.setVisibility(GONE);
        } else {
            iv_toolbar_back_arrow.setVisibility(VISIBLE);
            iv_toolbar_back_arrow.setColorFilter(ColorUtils.getPrimaryColor(mContext));
        }

        initColors();
    }

    private void initColors() {
        tv_step_tag.setTextColor(ColorUtils.getSecondaryColor(mContext));
        tv_toolbar_step_count_value.setTextColor(ColorUtils.getPrimaryColor(mContext));
        iv_toolbar_refresh.setColorFilter(ColorUtils.getPrimaryColor(mContext));
        iv_toolbar_close.setColorFilter(ColorUtils.getPrimaryColor(mContext));
    }

    public void updateSteps(String steps) {
        this.steps = steps;

        tv_toolbar_step_count_value.setText(steps);
    }

    public void showSteps() {
        // An empty string shows the warning instead of a count, the same outcome as showWarning.
        if (steps.length() > 0) {
            tv_toolbar_step_count_value.setVisibility(VISIBLE);
            rl_toolbar_step_count.setVisibility(VISIBLE);
            iv_toolbar_warning.setVisibility(GONE);
            iv_toolbar_refresh.setVisibility(GONE);
        } else {
            rl_toolbar_step_count.setVisibility(GONE);
            iv_toolbar_warning.setVisibility(VISIBLE);
            iv_toolbar_refresh.setVisibility(GONE);
        }
    }

    public void hideSteps() {
        rl_toolbar_step_count.setVisibility(GONE);
    }

    /**
     * Each show method hides the other two indicators, so count, warning and refresh never appear
     * together; the hide methods touch only their own view.
     */
    public void showRefresh() {
        rl_toolbar_step_count.setVisibility(GONE);
        iv_toolbar_warning.setVisibility(GONE);
        iv_toolbar_refresh.setVisibility(VISIBLE);
    }

    public void hideRefresh() {
        iv_toolbar_refresh.setVisibility(GONE);
    }

    public void showWarning() {
        rl_toolbar_step_count.setVisibility(GONE);
        iv_toolbar_warning.setVisibility(VISIBLE);
        iv_toolbar_refresh.setVisibility(GONE);
    }

    public void hideWarning() {
        iv_toolbar_warning.setVisibility(GONE);
    }

    public void showBackArrow() {
        iv_toolbar_back_arrow.setVisibility(VISIBLE);
    }

    public void hideBackArrow() {
        iv_toolbar_back_arrow.setVisibility(GONE);
    }

    public void hideLogo() {
        iv_toolbar_logo.setVisibility(INVISIBLE);
    }

    public void showLogo() {
        iv_toolbar_logo.setVisibility(VISIBLE);
    }

    @OnClick(R.id.iv_toolbar_refresh)
    public void didTapRefresh() {
        // Without a listener the tap does nothing. With one, the icon is dimmed to about half
        // opacity on the 0 to 255 scale and restored after 3000 ms as tap feedback; the Handler
        // posts to the thread that handled the tap.
        if (refreshListener != null) {
            refreshListener.refreshSyncData();

            iv_toolbar_refresh.setAlpha(128);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_toolbar_refresh.setAlpha(255);
                }
            },3000);
        }
    }

    @OnClick(R.id.iv_toolbar_warning)
    public void didTapWarning() {
        // If the app is not installed, this opens the in-app screen for it. If it is installed but
        // not authorized, this opens this app's system settings page. If it is installed and
        // authorized, nothing happens.
        boolean isGoogleFitInstalled = SystemUtils.isAppInstalled(mContext, "com.google.android.apps.fitness");
        if (!isGoogleFitInstalled) {
            Intent intent = new Intent(mContext, GoogleFitActivity.class);
            mContext.startActivity(intent);
        } else {
            boolean isAuthorized = SharedPreferences.getInstance(mContext).isGoogleFitAuthorized();
            if (!isAuthorized) {
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                mContext.startActivity(i);
            }
        }
    }

    @OnClick(R.id.iv_toolbar_back_arrow)
    public void didTapBackArrow() {
        ((Activity) mContext).finish();
    }

    public void setListener(RefreshListener listener) {
        refreshListener = listener;
    }
}
