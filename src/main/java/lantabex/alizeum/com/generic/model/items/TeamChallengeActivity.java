/*
 * Challenge progress for one team, filled by Gson: an id, the team's step total from the start,
 * and each member's UserActivity. It passes between Android components as a Parcel, writing and
 * reading its three fields in one shared order, with the member list rebuilt through
 * UserActivity.CREATOR.
 */
package lantabex.alizeum.com.generic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamChallengeActivity implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("team_step_from_begin")
    private int teamStepFromBegin;
    /**
     * Mapped from the JSON key users, though each element is a UserActivity rather than a User.
     */
    @SerializedName("users")
    private List<UserActivity> userActivities;

    public TeamChallengeActivity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTeamStepFromBegin() {
        return teamStepFromBegin;
    }

    public void setTeamStepFromBegin(int teamStepFromBegin) {
        this.teamStepFromBegin = teamStepFromBegin;
    }

    public List<UserActivity> getUserActivities() {
        return userActivities;
    }

    public void setUserActivities(List<UserActivity> userActivities) {
        this.userActivities = userActivities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, step total, member list; the Parcel constructor reads in exactly this
        // order.
        dest.writeInt(this.id);
        dest.writeInt(this.teamStepFromBegin);
        // Each UserActivity writes itself through its own writeToParcel; a null list is written as
        // a length of -1.
        dest.writeTypedList(this.userActivities);
    }

    protected TeamChallengeActivity(Parcel in) {
        this.id = in.readInt();
        this.teamStepFromBegin = in.readInt();
        // createTypedArrayList returns null for the -1 length, so a null member list stays null
        // after the round trip.
        this.userActivities = in.createTypedArrayList(UserActivity.CREATOR);
    }

    public static final Parcelable.Creator<TeamChallengeActivity> CREATOR = new Parcelable.Creator<TeamChallengeActivity>() {
        @Override
        public TeamChallengeActivity createFromParcel(Parcel source) {
            return new TeamChallengeActivity(source);
        }

        @Override
        public TeamChallengeActivity[] newArray(int size) {
            return new TeamChallengeActivity[size];
        }
    };
}
