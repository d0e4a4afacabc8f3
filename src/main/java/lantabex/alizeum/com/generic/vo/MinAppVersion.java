package lantabex.alizeum.com.generic.vo;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the apps/ list: the lowest app version the backend still accepts.
 */
public class MinAppVersion {

    /**
     * Kept as the server's text, null when the key is absent.
     */
    @SerializedName("min_version")
    private String minVersion;

    public String getMinVersion() {
        return minVersion;
    }
}
