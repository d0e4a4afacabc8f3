/*
 * Declares the REST endpoints as a Retrofit interface, with each path resolved against the
 * client's base URL. Every call returns either a Single, which delivers one parsed result or an
 * error, or an Observable. Calls that need a login take the Authorization header as a string, and
 * the caller builds it whole. Ranking pages are fetched in two steps: getListRanking asks for a
 * page by number and size, and getNextRanking follows a full next-page URL.
 */
package lantabex.alizeum.com.generic.model.networking;

import lantabex.alizeum.com.generic.model.items.ApplicationItem;
import lantabex.alizeum.com.generic.model.items.AuthentificationItem;
import lantabex.alizeum.com.generic.model.items.ChallengeItem;
import lantabex.alizeum.com.generic.model.items.Classement;
import lantabex.alizeum.com.generic.model.items.News;
import lantabex.alizeum.com.generic.model.items.Password;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.vo.UserDetail;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetworkAPI {
    @GET("apps/")
    Single<List<ApplicationItem>> getApplicationConfig() ;

    /**
     * The Hashtable goes out as the request body through the configured converter, and Hashtable
     * itself throws on a null key or value.
     */
    @POST("auth/password/reset/")
    Single<Password> sendResetPassword(@Body Hashtable<String,String > params);

    @POST("auth/login/")
    Single<AuthentificationItem> getAuthentification(@Body Hashtable<String,String > params);

    /**
     * Response<Void> lets the caller read the HTTP status without parsing a body, and the whole
     * activity list goes in one request.
     */
    @POST("activity/")
    Observable<Response<Void>> sendListActivity(@Header("Authorization") String authorization, @Body ArrayList<Hashtable<String, Object>> listactivity);

    @GET("challenge/")
    Single<ChallengeItem> getListChalleges();

    @GET("auth/user/")
    Single<User> getUserDetailsInfos(@Header("Authorization") String authorization);

    /**
     * PATCH sends only the entries in the map, and the updated User comes back in the reply.
     */
    @PATCH("auth/user/")
    Single<User> updateUserInfos(@Header("Authorization") String authorization, @Body Hashtable<String, Object> params);

    /**
     * Retrofit leaves out any query parameter whose Integer is null, so passing null for
     * ranking_id drops it from the URL.
     */
    @GET("ranking/team/")
    Single<Classement> getListRanking(@Header("Authorization") String token, @Query("page") Integer page, @Query("page_size") Integer size, @Query("ranking_id") Integer ranking_id);

    @GET("team/")
    Single<Team> getListTeam(@Header("Authorization") String token);

    /**
     * Favourite team ids go as a single string in fav_teams_id, so the caller formats the list.
     */
    @GET("ranking/favteam/")
    Single<Classement> getListRankingFavoris(@Header("Authorization") String token, @Query("page") Integer page, @Query("page_size") Integer size, @Query("fav_teams_id") String favTeam);

    /**
     * begin and end are URL-encoded into the path segments, so their exact format must match what
     * the server expects.
     */
    @GET("team/activity/{begin}/{end}/")
    Single<TeamChallengeActivity> getListActivityTeam(@Header("Authorization") String token, @Path("begin") String begin, @Path("end") String end);

    @GET("article/category/actuality/")
    public Single<ArrayList<News>> getListArticle();

    @GET
    Single<Classement> getNextRanking(@Header("Authorization") String token, @Url String pathNextPage, @Query("ranking_id") Integer ranking_id);

    @GET("article/{idArticle}/")
    public Single<News> getArticleById(@Path("idArticle") int idArticle);

    /**
     * The image part has no name in its annotation, so it carries its own content disposition,
     * while logo goes under the part name "logo".
     */
    @Multipart
    @PATCH("auth/user/{challenge_id}/")
    Single<UserDetail> updateUserInfosImage(@Header("Authorization") String authorization,
                                             @Part MultipartBody.Part image, @Part("logo") RequestBody logo,
                                             @Path("challenge_id") int challenge_id);
}
