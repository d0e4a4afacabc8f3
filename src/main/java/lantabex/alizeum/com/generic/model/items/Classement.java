/*
 * Gson target for a ranking response: the ranking id, entry count, refresh frequency and last
 * refresh time, the caller's own team as a MyTeam, and the ranked entries as a list of Result. It
 * is filled field by field through the SerializedName keys and carries no logic beyond getters,
 * setters and toString.
 */
package lantabex.alizeum.com.generic.model.items;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Classement {

    @SerializedName("links")
    private Links links;

    /**
     * Numeric fields are boxed Integers, so a key absent from the JSON leaves null rather than 0,
     * and unboxing such a getter result into an int throws NullPointerException.
     */
    @SerializedName("ranking_id")
    private Integer rankingId;

    @SerializedName("count")
    private Integer count;

    @SerializedName("refresh_frequency")
    private Integer refreshFrequency;

    @SerializedName("last_refresh")
    private String lastRefresh;

    @SerializedName("my_team")
    private MyTeam myTeam;

    /**
     * Starts as null and stays null when the JSON has no results key, so callers need a null check
     * before iterating.
     */
    @SerializedName("results")
    private List<Result> results = null;

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public Integer getRankingId() {
        return rankingId;
    }

    public void setRankingId(Integer rankingId) {
        this.rankingId = rankingId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getRefreshFrequency() {
        return refreshFrequency;
    }

    public void setRefreshFrequency(Integer refreshFrequency) {
        this.refreshFrequency = refreshFrequency;
    }

    public String getLastRefresh() {
        return lastRefresh;
    }

    public void setLastRefresh(String lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    public MyTeam getMyTeam() {
        return myTeam;
    }

    public void setMyTeam(MyTeam myTeam) {
        this.myTeam = myTeam;
    }

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        // Each entry in results prints through Result.toString, while myTeam prints in the default
        // Object form because MyTeam does not override toString.
        return "Classement{" +
                "links=" + links +
                ", rankingId=" + rankingId +
                ", count=" + count +
                ", refreshFrequency=" + refreshFrequency +
                ", lastRefresh='" + lastRefresh + '\'' +
                ", myTeam=" + myTeam +
                ", results=" + results +
                '}';
    }
}
