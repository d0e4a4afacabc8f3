package lantabex.alizeum.com.generic;

import android.content.Context;

/**
 * The app's stored values, read and written under the keys the screens use. String getters give ""
 * and ids -1 when nothing is stored, so callers may call length() on the result.
 */
public class SharedPreferences {

    private final android.content.SharedPreferences preferences;

    private SharedPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("lantabex", Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one preferences object per file, so every wrapper sees the same values.
     */
    public static SharedPreferences getInstance(Context context) {
        return new SharedPreferences(context);
    }

    public void putStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLongValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getToken() { return getString("token"); }

    public int getChosenChallenge() { return preferences.getInt("chosen_challenge", -1); }

    public long getChallengeBeginDate() { return preferences.getLong("challenge_begin_long", 0); }

    public long getChallengeEndDate() { return preferences.getLong("challenge_end_long", 0); }

    public long getChallengeMessageDate() { return preferences.getLong("challenge_message_date_long", 0); }

    public long getChallengeRankingDate() { return preferences.getLong("challenge_ranking_date_long", 0); }

    public boolean doesChallengeHaveChat() { return preferences.getBoolean("challenge_has_chat", false); }

    public String getSocialFacebook() { return getString("social_facebook"); }

    public String getSocialTwitter() { return getString("social_twitter"); }

    public String getSocialLink() { return getString("social_link"); }

    public String getSocialCustom() { return getString("social_custom"); }

    public int getUserId() { return preferences.getInt("user_id", -1); }

    public String getUserName() { return getString("user_name"); }

    public String getUserFirstName() { return getString("user_first_name"); }

    public String getUserLastName() { return getString("user_last_name"); }

    public String getUserLogo() { return getString("user_logo"); }

    public String getEmailUser() { return getString("email"); }

    public long getLastSyncDate() { return preferences.getLong("last_date_sync", 0); }

    public long getLastActivityDate() { return preferences.getLong("last_activity_time", 0); }

    public String getNumStepsForToday() { return getString("fit_api"); }

    public int getTeamId() { return preferences.getInt("team_id", -1); }

    public String getTeamName() { return getString("team_name"); }

    public String getFirebaseUserUid() { return getString("firebase_user_uid"); }

    public String getListFavId() { return getString("list_fav_ids"); }

    public String getGoogleServerSyncData() { return getString("google_server_data_debug"); }

    public boolean isGoogleFitAuthorized() { return preferences.getBoolean("google_fit_authorized", false); }

    public boolean isGarminMode() { return preferences.getInt("is_garmin_mode", 0) == 1; }

    public int getEndChallengeTeamRank() { return preferences.getInt("end_challenge_team_rank", 0); }

    public int getEndChallengeTotalTeamSteps() { return preferences.getInt("end_challenge_total_team_steps", 0); }
}
