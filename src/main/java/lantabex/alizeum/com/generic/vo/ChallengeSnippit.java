package lantabex.alizeum.com.generic.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Challenge entry of the event/ list. Dates are strings in the format LantaBexUtils.getDateAsLong
 * parses.
 */
public class ChallengeSnippit {

    /**
     * Any field absent from the JSON stays null, and the id stays 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("begin_date")
    private String beginDate;

    @SerializedName("end_date")
    private String endDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
