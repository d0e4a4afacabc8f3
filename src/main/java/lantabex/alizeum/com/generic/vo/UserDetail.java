package lantabex.alizeum.com.generic.vo;

import lantabex.alizeum.com.generic.model.items.User;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile for one challenge: the user, the photo URL, the date of the last
 * uploaded activity (null when none) and the Garmin tokens (null when not linked).
 */
public class UserDetail {

    /**
     * Mapped from the JSON "id"; 0 when absent.
     */
    @SerializedName("id")
    private int idUser;

    @SerializedName("user")
    private User user;

    @SerializedName("path_image")
    private String pathImage;

    /**
     * Check for null before passing it to LantaBexUtils.getDateAsLong, which throws on null.
     */
    @SerializedName("last_activity_added")
    private String lastActivityAdded;

    @SerializedName("garmin_key")
    private String garminKey;

    @SerializedName("garmin_secret")
    private String garminSecret;

    public int getIdUser() {
        return idUser;
    }

    public User getUser() {
        return user;
    }

    public String getPathImage() {
        return pathImage;
    }

    public String getLastActivityAdded() {
        return lastActivityAdded;
    }

    public String getGarminKey() {
        return garminKey;
    }

    public String getGarminSecret() {
        return garminSecret;
    }
}
