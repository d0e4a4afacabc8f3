/*
 * Stores the signed-in user, the chosen challenge and the user's team in the app's
 * SharedPreferences wrapper under fixed string keys, and decides whether a remote version string
 * is newer than the installed app. Each save method has a matching delete method that overwrites
 * the same keys with empty strings, -1 ids or zero dates and flags, so readers see reset values
 * rather than missing ones. Every method is static, keeps no state of its own and fetches the
 * preferences instance through SharedPreferences.getInstance(context) for each single write.
 */
package lantabex.alizeum.com.generic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.vo.ChallengeDetail;
import lantabex.alizeum.com.generic.vo.UserDetail;

import timber.log.Timber;

public class CMCUtils {

    /**
     * Returns true only when the given version is strictly newer than the installed versionName.
     * Both are read as up to three dot-separated parts, missing parts become ".0", each part is
     * padded to three digits and the dots are dropped before comparing as integers. Example:
     * installed "1.2" becomes "001002000" and remote "1.10" becomes "001010000", which gives true.
     */
    public static boolean shouldAppBeUpdated (Context context, String version) {

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String currentVersion = packageInfo.versionName;
            String [] splittedCurrentVersionBySlash = currentVersion.split("\\.");
            String [] splittedFutureVersionBySlash = version.split("\\.");

            // A version with more than three dot-separated parts, on either side, is never
            // compared and counts as no update.
            if (splittedCurrentVersionBySlash.length > 3 || splittedFutureVersionBySlash.length > 3)
                return false;

            // Missing parts are padded, so "1.2" becomes "1.2.0" and "1" becomes "1.0.0".
            for (int i = splittedCurrentVersionBySlash.length; i < 3; i++) {
                currentVersion += ".0";
            }

            // The remote version is padded the same way, so both strings have exactly three parts
            // when they reach String.format below.
            for (int i = splittedFutureVersionBySlash.length; i < 3; i++) {
               version += ".0";
            }

            // Each part is padded to three digits before the digits are joined into one number,
            // so "1.10.0" (001010000) compares above "1.9.0" (001009000).
            currentVersion = String.format("%3s%3s%3s", (Object[]) currentVersion.split("\\.")).replace(' ', '0');
            // After the spaces become zeros, each string holds nine digits when every part has at
            // most three, which stays below Integer.MAX_VALUE; a longer part is not cut and only
            // makes the string longer.
            version = String.format("%3s%3s%3s", (Object[]) version.split("\\.")).replace(' ', '0');

            // Parts that are not plain digits, such as "2b", or a joined number past the int range
            // make parseInt throw, and the catch reports that as no update.
            try {
                int currentVersionNum  = Integer.parseInt(currentVersion);
                int futureVersionNum    = Integer.parseInt(version);
                // Only a strictly larger remote number returns true; installed "1.2" and remote
                // "1.2.0" both become 001002000 and give false.
                if (futureVersionNum > currentVersionNum)
                    return true;

                else
                    return false;

            } catch (Exception exception) {
                return false;
            }

        } catch (PackageManager.NameNotFoundException exception) {

            // If the app's own package cannot be found, the trace is printed and control falls
            // through to the final false.
            exception.printStackTrace();
        }

        return false;
    }

    /**
     * Copies the user's sync date, id, names, picture path, email and Garmin credentials into
     * preferences, then derives the Garmin mode flag from the credentials.
     */
    public static void saveUserInfo (Context context, UserDetail user) {

        // Without a last-activity date, last_date_sync is set to 0, the same value deleteUserInfo
        // writes; otherwise the date is stored as the long from LantaBexUtils.getDateAsLong.
        if (user.getLastActivityAdded() != null) {
            Timber.i("RCK - last sync date = " + user.getLastActivityAdded());
            SharedPreferences.getInstance(context).putLongValue("last_date_sync", LantaBexUtils.getDateAsLong(user.getLastActivityAdded()));
        } else {
            Timber.i("RCK - last sync date is NULL");
            SharedPreferences.getInstance(context).putLongValue("last_date_sync", 0);
        }

        SharedPreferences.getInstance(context).putIntValue("user_id", user.getIdUser());
        // user_name joins first and last name with one space, so "Jane" and "Doe" give "Jane Doe";
        // both parts are also stored on their own below.
        SharedPreferences.getInstance(context).putStringValue("user_name", user.getUser().getFirstName() + " " + user.getUser().getLastName());
        SharedPreferences.getInstance(context).putStringValue("user_first_name", user.getUser().getFirstName());
        SharedPreferences.getInstance(context).putStringValue("user_last_name", user.getUser().getLastName());
        SharedPreferences.getInstance(context).putStringValue("user_logo", user.getPathImage());
        SharedPreferences.getInstance(context).putStringValue("email", user.getUser().getEmail());
        SharedPreferences.getInstance(context).putStringValue("garmin_token_secret", user.getGarminSecret());
        SharedPreferences.getInstance(context).putStringValue("garmin_key_token", user.getGarminKey());
        // is_garmin_mode becomes 1 only when both key and secret are non-null and non-empty; the
        // raw key and secret are stored above whatever their value.
        if (user.getGarminKey() != null && user.getGarminKey().length() > 0 && user.getGarminSecret() != null
                && user.getGarminSecret().length() > 0)
            SharedPreferences.getInstance(context).putIntValue("is_garmin_mode", 1);
        else
            SharedPreferences.getInstance(context).putIntValue("is_garmin_mode", 0);
    }

    /**
     * Overwrites every key saveUserInfo writes and also clears token, which saveUserInfo itself
     * never sets.
     */
    public static void deleteUserInfo (Context context) {

        SharedPreferences.getInstance(context).putStringValue("token", "");
        SharedPreferences.getInstance(context).putIntValue("user_id", -1);
        SharedPreferences.getInstance(context).putStringValue("user_name", "");
        SharedPreferences.getInstance(context).putStringValue("user_first_name", "");
        SharedPreferences.getInstance(context).putStringValue("user_last_name", "");
        SharedPreferences.getInstance(context).putStringValue("user_logo", "");
        SharedPreferences.getInstance(context).putLongValue("last_date_sync", 0);
        SharedPreferences.getInstance(context).putStringValue("email", "");
        SharedPreferences.getInstance(context).putStringValue("garmin_token_secret", "");
        SharedPreferences.getInstance(context).putStringValue("garmin_key_token", "");
        SharedPreferences.getInstance(context).putIntValue("is_garmin_mode", 0);
    }

    /**
     * Stores the challenge id, logo and splash paths, chat flag and four dates converted to longs
     * by LantaBexUtils.getDateAsLong, then any social links.
     */
    public static void saveChallengeInfo (Context context, ChallengeDetail challenge) {

        SharedPreferences.getInstance(context).putIntValue("chosen_challenge", challenge.getId());
        SharedPreferences.getInstance(context).putStringValue("challenge_logo", challenge.getLogo());
        SharedPreferences.getInstance(context).putStringValue("challenge_splash", challenge.getSplashScreen());
        SharedPreferences.getInstance(context).putBooleanValue("challenge_has_chat", challenge.isChatAvailable());
        SharedPreferences.getInstance(context).putLongValue("challenge_begin_long", LantaBexUtils.getDateAsLong(challenge.getBeginDate()));
        SharedPreferences.getInstance(context).putLongValue("challenge_end_long", LantaBexUtils.getDateAsLong(challenge.getEndDate()));
        SharedPreferences.getInstance(context).putLongValue("challenge_message_date_long", LantaBexUtils.getDateAsLong(challenge.getDateMessage()));
        SharedPreferences.getInstance(context).putLongValue("challenge_ranking_date_long", LantaBexUtils.getDateAsLong(challenge.getDateRaking()));

        // Social keys are written only for the types facebook, twitter, website (stored as
        // social_link) and custom; other types are skipped, and a null or empty list writes
        // nothing, so links from a previously saved challenge remain. If a type appears twice, the
        // later entry wins.
        if (challenge.getSocialMediaMenuItems() != null && challenge.getSocialMediaMenuItems().size() > 0) {
            for (int i = 0; i < challenge.getSocialMediaMenuItems().size(); i++) {
                switch (challenge.getSocialMediaMenuItems().get(i).getSocialType()) {
                    case "facebook":
                        SharedPreferences.getInstance(context).putStringValue("social_facebook", challenge.getSocialMediaMenuItems().get(i).getSocialLink());
                        break;
                    case "twitter":
                        SharedPreferences.getInstance(context).putStringValue("social_twitter", challenge.getSocialMediaMenuItems().get(i).getSocialLink());
                        break;
                    case "website":
                        SharedPreferences.getInstance(context).putStringValue("social_link", challenge.getSocialMediaMenuItems().get(i).getSocialLink());
                        break;
                    case "custom":
                        SharedPreferences.getInstance(context).putStringValue("social_custom", challenge.getSocialMediaMenuItems().get(i).getSocialLink());
                        break;
                }
            }
        }
    }

    /**
     * Resets every challenge key saveChallengeInfo can write: the id to -1, strings to empty, the
     * chat flag to false and the four dates to 0.
     */
    public static void deleteChallengeInfo (Context context) {

        SharedPreferences.getInstance(context).putIntValue("chosen_challenge", -1);
        SharedPreferences.getInstance(context).putStringValue("challenge_logo", "");
        SharedPreferences.getInstance(context).putStringValue("challenge_splash", "");
        SharedPreferences.getInstance(context).putBooleanValue("challenge_has_chat", false);
        SharedPreferences.getInstance(context).putStringValue("social_twitter", "");
        SharedPreferences.getInstance(context).putStringValue("social_facebook", "");
        SharedPreferences.getInstance(context).putStringValue("social_link", "");
        SharedPreferences.getInstance(context).putStringValue("social_custom", "");
        SharedPreferences.getInstance(context).putStringValue("social_link", "");
        SharedPreferences.getInstance(context).putStringValue("social_facebook", "");
        SharedPreferences.getInstance(context).putStringValue("social_twitter", "");
        SharedPreferences.getInstance(context).putLongValue("challenge_begin_long", 0);
        SharedPreferences.getInstance(context).putLongValue("challenge_end_long", 0);
        SharedPreferences.getInstance(context).putLongValue("challenge_message_date_long", 0);
        SharedPreferences.getInstance(context).putLongValue("challenge_ranking_date_long", 0);
    }

    /**
     * Stores the team's name, id, current ranking and its ranking status under
     * team_ranking_evolution.
     */
    public static void saveTeamInfo (Context context, Team team) {

        SharedPreferences.getInstance(context).putStringValue("team_name", team.getNameTeam());
        SharedPreferences.getInstance(context).putIntValue("team_id", team.getIdTeam());
        SharedPreferences.getInstance(context).putIntValue("team_ranking", team.getTeamRanking());
        SharedPreferences.getInstance(context).putIntValue("team_ranking_evolution", team.getTeamRankingStatus());
    }

    /**
     * Resets the team keys: the id and ranking to -1, the name to empty and the ranking evolution
     * to 0.
     */
    public static void deleteTeamInfo (Context context) {

        SharedPreferences.getInstance(context).putStringValue("team_name", "");
        SharedPreferences.getInstance(context).putIntValue("team_id", -1);
        SharedPreferences.getInstance(context).putIntValue("team_ranking", -1);
        SharedPreferences.getInstance(context).putIntValue("team_ranking_evolution", 0);
    }
}
