/*
 * Article filled by Gson from JSON (id, title, content, excerpt, publish date, picture and tag
 * list), passable between Android components as a Parcel and sortable by publish date.
 * writeToParcel and the Parcel constructor walk the fields in one shared order, and compareTo
 * turns publishDate into a long through LantaBexUtils.getDateAsLong.
 */
package lantabex.alizeum.com.generic.model.items;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class News implements Parcelable, Comparable<News> {

    @SerializedName("id")
    public int idArticle;

    @SerializedName("title")
    public String titleArticile;

    @SerializedName("content")
    public String content;

    @SerializedName("excerpt")
    public String excerpt;

    @SerializedName("publish_date")
    public String publishDate;

    @SerializedName("picture")
    public String picture;

    @SerializedName("tag")
    public List<TagNews> tagNews;

    /**
     * The public no-arg constructor gives Gson a constructor to call before it sets fields from
     * JSON; the protected constructor is used only for Parcel input.
     */
    public News() {
    }

    public List<TagNews> getTagNews() {
        return tagNews;
    }

    public void setTagNews(List<TagNews> tagNews) {
        this.tagNews = tagNews;
    }

    public int getIdArticle() {
        return idArticle;
    }

    public void setIdArticle(int idArticle) {
        this.idArticle = idArticle;
    }

    public String getTitleArticile() {
        return titleArticile;
    }

    public void setTitleArticile(String titleArticile) {
        this.titleArticile = titleArticile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * There is no setter for picture; it is filled by Gson or by assigning the public field.
     */
    public String getPicture() {
        return picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, title, content, excerpt, date, picture, tags; the Parcel constructor
        // reads in this exact order, so any new field must go at the same spot on both sides.
        dest.writeInt(this.idArticle);
        dest.writeString(this.titleArticile);
        dest.writeString(this.content);
        dest.writeString(this.excerpt);
        dest.writeString(this.publishDate);
        dest.writeString(this.picture);
        // writeList stores each tag through Parcel.writeValue, and a null list is written as a
        // length of -1.
        dest.writeList(this.tagNews);
    }

    protected News(Parcel in) {
        this.idArticle = in.readInt();
        this.titleArticile = in.readString();
        this.content = in.readString();
        this.excerpt = in.readString();
        this.publishDate = in.readString();
        this.picture = in.readString();
        // readList appends into an existing list, so a fresh one is created first; a tag list
        // written as null comes back empty, because the -1 length adds no entries.
        this.tagNews = new ArrayList<TagNews>();
        in.readList(this.tagNews, TagNews.class.getClassLoader());
    }

    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /**
     * Orders by publishDate as parsed by getDateAsLong; equal dates compare as 0.
     */
    @Override
    public int compareTo(@NonNull News o) {
        // Long.compare gives the sign without subtracting, so two far-apart long dates cannot
        // overflow into a wrong ordering.
        return Long.compare(LantaBexUtils.getDateAsLong(this.getPublishDate()), LantaBexUtils.getDateAsLong(o.getPublishDate()));
    }
}
