/*
 * Shows a row of social-link icons on a footer tinted with the app's primary colour, and opens the
 * matching stored link when an icon is tapped. Construction inflates the layout and binds the
 * views. It then decides each icon's visibility once, from the stored strings. A tap reaches
 * onViewClicked through the binding class, reads the string again and hands it to the system as a
 * view intent.
 */
package lantabex.alizeum.com.generic.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.utils.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LantaBexSocialView extends LinearLayout
{
    @BindView(R.id.iv_social_facebook)
    ImageView facebookImageView;

    @BindView(R.id.iv_social_twitter)
    ImageView twitterImageView;

    @BindView(R.id.iv_social_website)
    ImageView linkImageView;

    @BindView(R.id.ll_social_footer)
    LinearLayout linearLayout;

    @BindView(R.id.iv_social_yammer)
    ImageView yammerImageView;

    /**
     * Kept from the constructor and used for inflating, for colours and preferences, and for
     * starting activities.
     */
    private Context mContext;

    public LantaBexSocialView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LantaBexSocialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public LantaBexSocialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Every constructor calls this after super, so the bound fields are ready before any caller
     * can touch the view. Visibility is decided only here: a link saved after the view is built
     * does not show its icon until a new view is made.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.social_layout, this);
        // Binding must follow the inflate, because the bound ids exist only in the inflated
        // layout.
        ButterKnife.bind(this);

        linearLayout.setBackgroundColor(ColorUtils.getPrimaryColor(mContext));

        // An icon is shown only for a non-empty stored string, so a hidden icon cannot be tapped
        // and an empty link is not normally launched.
        if (SharedPreferences.getInstance(getContext()).getSocialFacebook().length() > 0) {
            facebookImageView.setVisibility(VISIBLE);
        } else {
            facebookImageView.setVisibility(GONE);
        }

        if (SharedPreferences.getInstance(getContext()).getSocialTwitter().length() > 0) {
            twitterImageView.setVisibility(VISIBLE);
        } else {
            twitterImageView.setVisibility(GONE);
        }

        if (SharedPreferences.getInstance(getContext()).getSocialLink().length() > 0) {
            linkImageView.setVisibility(VISIBLE);
        } else {
            linkImageView.setVisibility(GONE);
        }

        // The yammer icon is driven by the custom link setting, not a setting of its own name.
        if (SharedPreferences.getInstance(getContext()).getSocialCustom().length() > 0) {
            yammerImageView.setVisibility(VISIBLE);
        } else {
            yammerImageView.setVisibility(GONE);
        }
    }

    /**
     * Each case reads the link at click time, so a value changed since construction is the one
     * used. It is opened with ACTION_VIEW, so an http or https value normally goes to a browser.
     */
    @OnClick({R.id.iv_social_facebook, R.id.iv_social_twitter, R.id.iv_social_website, R.id.iv_social_yammer})
    public void onViewClicked(View view) {
        // A stored link that no app can open (no scheme, malformed) is ignored rather than
        // crashing.
        try {
            switch (view.getId()) {
                case R.id.iv_social_facebook:
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPreferences.getInstance(mContext).getSocialFacebook())));
                    break;
                case R.id.iv_social_twitter:
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPreferences.getInstance(mContext).getSocialTwitter())));
                    break;
                case R.id.iv_social_website:
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPreferences.getInstance(mContext).getSocialLink())));
                    break;
                case R.id.iv_social_yammer:
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPreferences.getInstance(mContext).getSocialCustom())));
                    break;

            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
