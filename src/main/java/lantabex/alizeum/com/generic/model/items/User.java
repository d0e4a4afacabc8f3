package lantabex.alizeum.com.generic.model.items;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * A team member from Gson, passed between components as a Parcelable. The natural order is by
 * steps since the challenge began, so a reversed sort puts the member with the most steps first.
 */
public class User implements Parcelable, Comparable<User> {

    @SerializedName("id")
    private int idUser;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("path_image")
    private String pathImage;
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    @SerializedName("height")
    private int height;
    @SerializedName("weight")
    private int weight;
    @SerializedName("phone")
    private String phone;
    @SerializedName("sexe")
    private String sexe;
    @SerializedName("step_begin_challenge")
    private int stepBeginChallenge;
    @SerializedName("today_step")
    private int todayStep;

    public User() {
    }

    public int getIdUser() {
        return idUser;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPathImage() {
        return pathImage;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getPhone() {
        return phone;
    }

    public String getSexe() {
        return sexe;
    }

    public int getStepBeginChallenge() {
        return stepBeginChallenge;
    }

    public int getTodayStep() {
        return todayStep;
    }

    @Override
    public int compareTo(@NonNull User o) {
        return Integer.compare(stepBeginChallenge, o.stepBeginChallenge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idUser);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.pathImage);
        dest.writeString(this.dateOfBirth);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.phone);
        dest.writeString(this.sexe);
        dest.writeInt(this.stepBeginChallenge);
        dest.writeInt(this.todayStep);
    }

    protected User(Parcel in) {
        this.idUser = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.pathImage = in.readString();
        this.dateOfBirth = in.readString();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.phone = in.readString();
        this.sexe = in.readString();
        this.stepBeginChallenge = in.readInt();
        this.todayStep = in.readInt();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
