package lantabex.alizeum.com.generic.vo;

import com.google.gson.annotations.SerializedName;

/**
 * One social link of a challenge; the type is "facebook", "twitter", "website" or "custom".
 */
public class SocialMediaMenuItem {

    /**
     * Compared as plain strings; both fields stay null when their keys are absent.
     */
    @SerializedName("social_type")
    private String socialType;

    @SerializedName("social_link")
    private String socialLink;

    public String getSocialType() {
        return socialType;
    }

    public String getSocialLink() {
        return socialLink;
    }
}
