/*
 * Team filled by Gson from JSON, carrying its id, name, company as an int, user list, ranking and
 * ranking status, and passable between Android components as a Parcel. writeToParcel and the
 * Parcel constructor handle the six fields in one shared order, and the user list travels through
 * User.CREATOR.
 */
package lantabex.alizeum.com.generic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Team implements Parcelable {

    @SerializedName("id")
    private int idTeam;
    @SerializedName("name")
    private String nameTeam;
    /**
     * Read as an int, unlike the company string carried by Result and MyTeam.
     */
    @SerializedName("company")
    private int compagny;
    @SerializedName("users")
    private List<User> userList;

    @SerializedName("team_ranking")
    private int teamRanking;

    @SerializedName("team_ranking_status")
    private int teamRankingStatus;

    public int getTeamRanking() {
        return teamRanking;
    }

    public void setTeamRanking(int teamRanking) {
        this.teamRanking = teamRanking;
    }

    public int getTeamRankingStatus() {
        return teamRankingStatus;
    }

    public void setTeamRankingStatus(int teamRankingStatus) {
        this.teamRankingStatus = teamRankingStatus;
    }

    public int getIdTeam() {
        return idTeam;
    }

    public void setIdTeam(int idTeam) {
        this.idTeam = idTeam;
    }

    public String getNameTeam() {
        return nameTeam;
    }

    public void setNameTeam(String nameTeam) {
        this.nameTeam = nameTeam;
    }

    public int getCompagny() {
        return compagny;
    }

    public void setCompagny(int compagny) {
        this.compagny = compagny;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        // Leaves out teamRanking and teamRankingStatus, so the log output shows neither.
        return "Team{" +
                "idTeam=" + idTeam +
                ", nameTeam='" + nameTeam + '\'' +
                ", compagny=" + compagny +
                ", userList=" + userList +
                '}';
    }

    /**
     * No-arg constructor for Gson and plain creation; the protected constructor is reserved for
     * Parcel input.
     */
    public Team() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idTeam);
        dest.writeString(this.nameTeam);
        dest.writeInt(this.compagny);
        // writeTypedList calls each User's own writeToParcel; a null list is written as a length
        // of -1.
        dest.writeTypedList(this.userList);
        // The ranking fields come after the user list on both sides, so a new field has to be
        // added at the same position in writeToParcel and in the Parcel constructor.
        dest.writeInt(this.teamRanking);
        dest.writeInt(this.teamRankingStatus);
    }

    protected Team(Parcel in) {
        this.idTeam = in.readInt();
        this.nameTeam = in.readString();
        this.compagny = in.readInt();
        // createTypedArrayList returns null for a -1 length, so a null user list is rebuilt as
        // null, not as an empty list.
        this.userList = in.createTypedArrayList(User.CREATOR);
        this.teamRanking = in.readInt();
        this.teamRankingStatus = in.readInt();
    }

    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            return new Team(source);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
