package lantabex.alizeum.com.generic.model.items;

import com.google.gson.annotations.SerializedName;

/**
 * Paging links of a ranking page: absolute URLs of the next and previous pages, null at the ends.
 */
public class Links {

    @SerializedName("next")
    private String next;

    @SerializedName("previous")
    private String previous;

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }
}
