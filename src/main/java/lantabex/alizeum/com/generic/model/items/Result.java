/*
 * One team entry in a ranking, filled by Gson from the JSON keys shown, plus a favourite flag set
 * through setFavoris. Ordering and equality both use only teamId, so sorting lists these entries
 * by team id rather than by place, and entries from separate fetches count as the same team when
 * their ids match.
 */
package lantabex.alizeum.com.generic.model.items;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Result implements Comparable<Result> {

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

    /**
     * Has no SerializedName key and is not set from any JSON key shown here; it starts false on
     * each new instance and changes only through setFavoris.
     */
    private boolean isFavoris;

    public boolean isFavoris() {
        return isFavoris;
    }

    public void setFavoris(boolean favoris) {
        isFavoris = favoris;
    }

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

    @Override
    public int compareTo(@NonNull Result o) {
        // Sorts ascending by teamId, not by place; Integer.compareTo throws NullPointerException
        // when either teamId is null, so both ids must be set before sorting.
        return this.getTeamId().compareTo(o.getTeamId());
    }

    @Override
    public String toString() {
        return "Result{" +
                "place=" + place +
                ", teamId=" + teamId +
                ", name='" + name + '\'' +
                ", sumStep=" + sumStep +
                ", evolution=" + evolution +
                ", company='" + company + '\'' +
                ", isFavoris=" + isFavoris +
                '}';
    }

    /**
     * Equality uses teamId alone, so the same team from two fetches matches in contains or
     * indexOf; hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object obj) {
        Integer otherTeamId = ((Result)obj).getTeamId();
        // Compares with equals rather than ==, because Integer values outside the small cached
        // range are separate objects: two boxes holding teamId 1000 are not ==, yet equals returns
        // true.
        return this.teamId == null ? otherTeamId == null : this.teamId.equals(otherTeamId);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null teamId, which fits equals treating two null ids as equal, so equal
        // objects always share a hash.
        return this.teamId == null ? 0 : this.teamId.hashCode();
    }
}
