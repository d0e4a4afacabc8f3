/*
 * Holds one day's step count, filled by Gson from the JSON keys day and nb_step, passable between
 * Android components as a Parcel and sortable by its day. Parceling writes and reads the two
 * fields in one fixed order, and compareTo turns the day string into a long through
 * LantaBexUtils.getDateAsLong.
 */
package lantabex.alizeum.com.generic.model.items;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import com.google.gson.annotations.SerializedName;

public class Activity implements Parcelable, Comparable<Activity> {

    @SerializedName("day")
    private String day;

    @SerializedName("nb_step")
    private int nbStep;

    public Activity(String day, int nbStep) {
        this.day = day;
        this.nbStep = nbStep;
    }


    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getNbStep() {
        return nbStep;
    }

    public void setNbStep(int nbStep) {
        this.nbStep = nbStep;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as day then nbStep; the Parcel constructor reads in this same order, so
        // reordering one side alone would put the step count into the day field.
        dest.writeString(this.day);
        dest.writeInt(this.nbStep);
    }

    protected Activity(Parcel in) {
        // Must mirror writeToParcel exactly: a string first, then an int.
        this.day = in.readString();
        this.nbStep = in.readInt();
    }

    public static final Parcelable.Creator<Activity> CREATOR = new Parcelable.Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel source) {
            return new Activity(source);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };

    /**
     * Orders by the day as parsed by getDateAsLong; equal days compare as 0.
     */
    @Override
    public int compareTo(@NonNull Activity o) {
        // Long.compare returns the sign without subtracting, so two widely separated long values
        // cannot overflow into a wrong sign as a subtraction could.
        return Long.compare(LantaBexUtils.getDateAsLong(this.day), LantaBexUtils.getDateAsLong(o.day));
    }
}
