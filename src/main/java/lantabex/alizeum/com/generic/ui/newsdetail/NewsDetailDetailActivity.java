/*
 * Injects the screen's presenter, then fills the detail layout from the News object in the extra
 * "item": title and content go through StringUtils.getHTMLContent and the publish date through
 * getFormatDate. The picture loads with Picasso when present; otherwise its ImageView is removed
 * from the layout.
 */
package lantabex.alizeum.com.generic.ui.newsdetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.injection.component.DaggerDetailsNewsPresenterComponent;
import lantabex.alizeum.com.generic.injection.module.DetailsNewsPresenterModule;
import lantabex.alizeum.com.generic.model.items.News;
import lantabex.alizeum.com.generic.utils.StringUtils;

import com.squareup.picasso.Picasso;

/**
 * Shows the article passed in extra "item": picture, title, date and HTML content.
 */
public class NewsDetailDetailActivity extends AppCompatActivity implements INewsDetail {

    NewsDetailDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail_layout);
        DaggerDetailsNewsPresenterComponent.builder()
                .netComponent(((LantaBexApplication) getApplication()).getNetComponent())
                .detailsNewsPresenterModule(new DetailsNewsPresenterModule(this))
                .build()
                .inject(this);

        // The intent must carry this extra, since news is used below without any null check.
        News news = getIntent().getParcelableExtra("item");
        ((TextView) findViewById(R.id.tv_news_detail_title)).setText(StringUtils.getHTMLContent(news.getTitleArticile()));
        ((TextView) findViewById(R.id.tv_news_detail_date)).setText(StringUtils.getFormatDate(news.getPublishDate()));
        ((TextView) findViewById(R.id.tv_news_detail_content)).setText(StringUtils.getHTMLContent(news.getContent()));
        ImageView picture = findViewById(R.id.iv_news_detail_picture);
        if (news.getPicture() != null) {
            // Picasso downloads off the main thread and sets the image once it arrives.
            Picasso.with(this).load(news.getPicture()).into(picture);
        } else {
            // GONE rather than an empty image, so the picture takes no space when the article has
            // none.
            picture.setVisibility(View.GONE);
        }
    }
}
