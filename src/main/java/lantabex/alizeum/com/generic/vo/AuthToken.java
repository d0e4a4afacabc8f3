package lantabex.alizeum.com.generic.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Login reply: the token later sent as "Authorization: Token <key>".
 */
public class AuthToken {

    /**
     * Null when the reply has no "key" field.
     */
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
