package lantabex.alizeum.com.generic.model.items;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the password reset request: a message to show the user.
 */
public class Password {

    @SerializedName("detail")
    private String detail;

    public String getDetail() {
        return detail;
    }
}
