/*
 * Gson fills each field from the JSON key named in its annotation, and only getters are exposed,
 * so values are set by deserialization alone.
 */
package lantabex.alizeum.com.generic.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Challenge details from event/{id}. Dates are strings in the format LantaBexUtils.getDateAsLong
 * parses; they must not be null, since that parser throws on null.
 */
public class ChallengeDetail {

    /**
     * Stays 0 when the key is missing from the reply.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("logo")
    private String logo;

    @SerializedName("splash_screen")
    private String splashScreen;

    /**
     * Stays false, the primitive default, when the key is absent.
     */
    @SerializedName("chat_available")
    private boolean chatAvailable;

    @SerializedName("begin_date")
    private String beginDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("date_message")
    private String dateMessage;

    /**
     * The JSON key is date_ranking, while the field and its getter are spelled dateRaking.
     */
    @SerializedName("date_ranking")
    private String dateRaking;

    /**
     * Null when the key is absent from the reply, so callers that walk this list must allow for
     * that.
     */
    @SerializedName("social_media_menu_items")
    private List<SocialMediaMenuItem> socialMediaMenuItems;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getSplashScreen() {
        return splashScreen;
    }

    public boolean isChatAvailable() {
        return chatAvailable;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDateMessage() {
        return dateMessage;
    }

    public String getDateRaking() {
        return dateRaking;
    }

    public List<SocialMediaMenuItem> getSocialMediaMenuItems() {
        return socialMediaMenuItems;
    }
}
