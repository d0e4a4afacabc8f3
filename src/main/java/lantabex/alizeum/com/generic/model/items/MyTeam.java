/*
 * Gson target for the caller's own team inside a ranking, with the same JSON keys as a Result
 * entry: place, team id, name, step total, evolution and company. Unlike Result it has no
 * favourite flag and no ordering or equality of its own.
 */
package lantabex.alizeum.com.generic.model.items;

import com.google.gson.annotations.SerializedName;

public class MyTeam {

    /**
     * All numeric fields are boxed, so keys missing from the JSON read back as null, and assigning
     * such a getter result to an int throws NullPointerException.
     */
    @SerializedName("place")
    private Integer place;

    @SerializedName("team_id")
    private Integer teamId;

    @SerializedName("name")
    private String name;

    @SerializedName("sum_step")
    private Integer sumStep;

    @SerializedName("evolution")
    private Integer evolution;

    @SerializedName("company")
    private String company;


    public Integer getPlace() {
        return place;
    }

    public void setPlace(Integer place) {
        this.place = place;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSumStep() {
        return sumStep;
    }

    public void setSumStep(Integer sumStep) {
        this.sumStep = sumStep;
    }

    public Integer getEvolution() {
        return evolution;
    }

    public void setEvolution(Integer evolution) {
        this.evolution = evolution;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
