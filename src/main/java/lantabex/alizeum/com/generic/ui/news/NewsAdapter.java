/*
 * Turns a list of News into list rows that show the title as rendered HTML, the formatted publish
 * date, a colored underline and a picture loaded by Picasso. Rows are inflated once and reused
 * through a ViewHolder kept in the tag. getItem returns the News object itself, which
 * NewsFragment's click handler passes to the detail screen.
 */
package lantabex.alizeum.com.generic.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.model.items.News;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 * News list view adapter
 */
public class NewsAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * The adapter keeps a reference to the caller's list, so a later change to that list shows
     * once the ListView redraws.
     */
    private ArrayList<News> listNews;

    private Target target;

    /**
     * News List adapter contructor
     */

    public NewsAdapter(Context context, ArrayList<News> newsList) {
        mContext = context;
        listNews = newsList;
    }

    @Override
    public int getCount() {

        // A null list counts as empty and gives zero rows.
        if (listNews != null) {
            return listNews.size();
        } else {
            return 0;
        }
    }

    @Override
    public News getItem(int position) {
        return listNews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderView;
        // Inflation and view lookup happen only for a new row. A recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.news_item_layout, parent, false);
            holderView = new ViewHolder();
            holderView.pictureImageView = convertView.findViewById(R.id.news_image_relative_layout);
            holderView.titleNewsTextView = convertView.findViewById(R.id.title_news_text_view);
            holderView.detailsNewsTextView = convertView.findViewById(R.id.details_news_text_view);
            holderView.underline = convertView.findViewById(R.id.view_bottom);

            convertView.setTag(holderView);
        } else {
            holderView = (ViewHolder) convertView.getTag();
        }

        News newsItem = listNews.get(position);

        holderView.titleNewsTextView.setText(StringUtils.getHTMLContent(newsItem.getTitleArticile()));
        holderView.detailsNewsTextView.setText(StringUtils.getFormatDate(newsItem.getPublishDate()));

        // The underline color is set again on each bind, so recycled rows pick up the current
        // secondary color.
        holderView.underline.setBackgroundColor(ColorUtils.getSecondaryColor(mContext));

        // A null picture clears the recycled row's image and cancels its pending load.
        Picasso.with(mContext)
                .load(newsItem.getPicture())
                .into(holderView.pictureImageView);
        return convertView;
    }


    static class ViewHolder {
        ImageView pictureImageView;
        TextView titleNewsTextView;
        TextView detailsNewsTextView;
        View underline;
    }

}
