package lantabex.alizeum.com.generic.persistence.item;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A team member kept in the local database. The id is generated, because LantaBexUtils.getListLocalUser
 * does not copy the server id.
 */
@Entity(tableName = "lantabex_user")
public class LantaBexLocalUser {

    @PrimaryKey(autoGenerate = true)
    private int idUser;
    private String email;
    private String firstName;
    private String lastName;
    private String pathPhotUser;
    private String dateOfBirth;
    private int height;
    private int weight;
    private String phone;
    private String sexe;
    private int stepBeginChallenge;
    private int todayStep;

    public int getIdUser() { return idUser; }

    public void setIdUser(int idUser) { this.idUser = idUser; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getPathPhotUser() { return pathPhotUser; }

    public void setPathPhotUser(String pathPhotUser) { this.pathPhotUser = pathPhotUser; }

    public String getDateOfBirth() { return dateOfBirth; }

    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getWeight() { return weight; }

    public void setWeight(int weight) { this.weight = weight; }

    public String getPhone() { return phone; }

    public void setPhone(String phone) { this.phone = phone; }

    public String getSexe() { return sexe; }

    public void setSexe(String sexe) { this.sexe = sexe; }

    public int getStepBeginChallenge() { return stepBeginChallenge; }

    public void setStepBeginChallenge(int stepBeginChallenge) { this.stepBeginChallenge = stepBeginChallenge; }

    public int getTodayStep() { return todayStep; }

    public void setTodayStep(int todayStep) { this.todayStep = todayStep; }
}
