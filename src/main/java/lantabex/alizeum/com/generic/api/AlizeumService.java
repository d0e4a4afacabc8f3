/*
 * Declares the Retrofit HTTP endpoints the app calls: the minimum app versions, login, user and
 * team data, the event list and event details, step uploads, rankings, news and team activity per
 * date range. Retrofit turns each method into a request on the relative path given. @Path values
 * are substituted into the path, @Query values are appended, and @Body objects are serialized by
 * the converter the Retrofit instance was built with. Every call except the version list and login
 * takes the Authorization header value as its first argument. All results arrive as RxJava Single
 * streams, except the step upload.
 */
package lantabex.alizeum.com.generic.api;

import lantabex.alizeum.com.generic.model.items.Classement;
import lantabex.alizeum.com.generic.model.items.News;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.vo.AuthToken;
import lantabex.alizeum.com.generic.vo.ChallengeDetail;
import lantabex.alizeum.com.generic.vo.ChallengeSnippit;
import lantabex.alizeum.com.generic.vo.MinAppVersion;
import lantabex.alizeum.com.generic.vo.UserDetail;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AlizeumService {
    @GET("apps/")
     Single<List<MinAppVersion>> getMinAppVersions();

    /**
     * The map is sent as the request body, and its keys become the body's field names; Hashtable
     * throws NullPointerException on a null key or value before any request is made.
     */
    @POST("auth/login/")
    Single<AuthToken> sendLoginGetToken(
            @Body Hashtable<String, String> loginInfo);

    @GET("team/event/{challenge_id}")
    Single<Team> getTeamInfo(
            @Header("Authorization") String authorization, @Path("challenge_id") int challengeId);

    @GET("auth/user/{challenge_id}")
    Single<UserDetail> getUserInfo(
            @Header("Authorization") String authorization, @Path("challenge_id") int challengeId);

    @GET("event/")
    Single<ArrayList<ChallengeSnippit>> getChallengeSnippits(
            @Header("Authorization") String authorization
    );

    @GET("event/{challenge_id}")
    Single<ChallengeDetail> getChallengeDetails(
            @Header("Authorization") String authorization, @Path("challenge_id") int challengeId
    );

    /**
     * Partial update with a trailing slash on the path; the body map holds values of mixed types,
     * so each value is serialized according to its runtime type.
     */
    @PATCH("auth/user/{challenge_id}/")
    Single<UserDetail> updateUserInfoForEvent(
            @Header("Authorization") String authorization,
            @Body Hashtable<String, Object> userInfo,
            @Path("challenge_id") int challengeId);

    /**
     * Wrapping the result in Response<Void> hands the caller the raw HTTP status, and the body is
     * discarded, so a non-2xx reply is emitted as a value instead of failing the stream.
     */
    @POST("cmc/activity/")
    Observable<Response<Void>> sendStepDataToServer(
            @Header("Authorization") String authorization,
            @Body ArrayList<Hashtable<String, Object>> stepsData);

    /**
     * The paging and ranking parameters are boxed Integers; when one is null, Retrofit leaves that
     * query parameter out of the URL.
     */
    @GET("cmc/ranking/{challenge_id}/team/")
    Single<Classement> getListRanking(
            @Header("Authorization") String authorization,
            @Path("challenge_id") int challengeID,
            @Query("page") Integer page,
            @Query("page_size") Integer recordPerPage,
            @Query("ranking_id") Integer rankingID);


    @GET
    Single<Classement> getNextRanking(@Header("Authorization") String authorization, @Url String url, @Query("ranking_id") Integer rankingID);

    @GET("article/{challenge_id}/actuality/")
    Single<ArrayList<News>> getNewsList(@Header("Authorization") String authorization, @Path("challenge_id") int challengeID);

    @GET("article/{idArticle}/")
    Single<News> getNewsById(@Header("Authorization") String authorization, @Path("idArticle") int idArticle);

    /**
     * All favourite team ids go in one String query value, so the caller formats the list.
     */
    @GET("cmc/ranking/{challenge_id}/favteam/")
    Single<Classement> getListRankingFavoris(@Header("Authorization") String authorization,
                                             @Path("challenge_id") int challengeID,
                                             @Query("page") Integer page,
                                             @Query("page_size") Integer pagesize,
                                             @Query("fav_teams_id") String favID
    );

    /**
     * Both date strings are URL-encoded into path segments, so a '/' inside one becomes %2F and
     * does not add a segment.
     */
    @GET("cmc/activity/team/{challenge_id}/{begin}/{end}/")
    Single<TeamChallengeActivity> getTeamActivityForDates(
            @Header("Authorization") String authorization,
            @Path("challenge_id") int challengeId,
            @Path("begin") String startDateString,
            @Path("end") String endDateString);
}
