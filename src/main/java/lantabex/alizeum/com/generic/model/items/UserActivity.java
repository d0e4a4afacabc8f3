/*
 * One member's challenge record, filled by Gson: user id, last activity date string, steps from
 * the start, email, and per-day Activity entries. It passes between Android components as a
 * Parcel, and writeToParcel and the Parcel constructor must walk the five fields in the same
 * order, which differs from the order in which the fields are declared.
 */
package lantabex.alizeum.com.generic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserActivity implements Parcelable {
    /**
     * Filled from the JSON key user, which holds a numeric id here rather than a nested object.
     */
    @SerializedName("user")
    private int userId;

    @SerializedName("last_activity_add")
    private String lastActivityDate;

    @SerializedName("step_from_begin")
    private int stepFromBegin;

    @SerializedName("email")
    private String email;

    /**
     * Activity implements Comparable by day, so this list can be put in date order with
     * Collections.sort.
     */
    @SerializedName("activities")
    private List<Activity> activities;

    public UserActivity() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the same static CREATOR instance that the Parcel framework reads.
     */
    public static Creator<UserActivity> getCREATOR() {
        return CREATOR;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLastActivityDate() {
        return lastActivityDate;
    }

    public void setLastActivityDate(String lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    public int getStepFromBegin() {
        return stepFromBegin;
    }

    public void setStepFromBegin(int stepFromBegin) {
        this.stepFromBegin = stepFromBegin;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void setActivities(List<Activity> activities) {
        this.activities = activities;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.lastActivityDate);
        dest.writeInt(this.stepFromBegin);
        // Activities are written before email even though email is declared earlier; the
        // constructor reads email last, so both sides keep this order.
        dest.writeTypedList(this.activities);
        dest.writeString(this.email);
    }

    protected UserActivity(Parcel in) {
        this.userId = in.readInt();
        this.lastActivityDate = in.readString();
        this.stepFromBegin = in.readInt();
        // Activity.CREATOR rebuilds each entry; a list written as null comes back null.
        this.activities = in.createTypedArrayList(Activity.CREATOR);
        this.email = in.readString();
    }

    public static final Creator<UserActivity> CREATOR = new Creator<UserActivity>() {
        @Override
        public UserActivity createFromParcel(Parcel source) {
            return new UserActivity(source);
        }

        @Override
        public UserActivity[] newArray(int size) {
            return new UserActivity[size];
        }
    };
}
