/*
 * Static helpers that turn stored challenge settings and server activity records into values for
 * the screens and the sync code. Stored values (token, user id and email, and the challenge begin,
 * end and ranking dates) are read through SharedPreferences.getInstance on each call, so every
 * result follows whatever is stored at that moment. getLantaBexMode decides between challenge and
 * non-challenge mode. getNumberDayStat and the position helpers build on that mode to map each
 * activity day to a bar index, and the two getAllListStat methods fill a dense bar list from those
 * indexes. The other helpers look up the current user, sum steps, build upload maps and copy users
 * into local records.
 */
package lantabex.alizeum.com.generic.utils;

import android.content.Context;

import lantabex.alizeum.com.generic.SharedPreferences;
import lantabex.alizeum.com.generic.model.items.Activity;
import lantabex.alizeum.com.generic.model.items.Team;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.model.items.User;
import lantabex.alizeum.com.generic.model.items.UserActivity;
import lantabex.alizeum.com.generic.persistence.item.LantaBexGoogleFitItem;
import lantabex.alizeum.com.generic.persistence.item.LantaBexLocalUser;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class LantaBexUtils {

    /**
     * getLantaBexMode returns CHALLENGE while the current time lies strictly between the stored
     * challenge begin and end dates. It returns HORS_CHALLENGE otherwise, including at the exact
     * boundaries.
     */
    public enum LANTABEX_MODE {
        HORS_CHALLENGE,
        CHALLENGE
    }

    /**
     * getDateAsLong tries these in order. The first needs a numeric zone offset after the seconds;
     * the second has no offset and parses in the default time zone.
     */
    private static final String formats[] = {
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss"};

    /**
     * Shared by getBeginDate and getEndDate, which set its time zone to the default zone before
     * formatting the sync dates. The output has no zone marker.
     */
    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Builds the authorization header value the presenters send: the word Token, a space, then the
     * stored token.
     */
    public static String getTokenHeader(Context context) {
        return "Token " + SharedPreferences.getInstance(context).getToken();
    }

    /**
     * Returns the first team member whose id equals the stored user id. It returns null when the
     * team is null or nobody matches; the team's user list must be non-null.
     */
    public static User getCurrentUser(Context context, Team team) {
        if (team != null) {
            for (User user : team.getUserList()) {
                if (SharedPreferences.getInstance(context).getUserId() == user.getIdUser()) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Calls equals on the stored email, so the stored email must be non-null. Returns the first
     * match, or null when the challenge is null or nothing matches.
     */
    public static UserActivity getCurrentUserActivity(Context context, TeamChallengeActivity challengeActivity) {
        if (challengeActivity != null) {
            for (UserActivity userActivity : challengeActivity.getUserActivities()) {
                if (SharedPreferences.getInstance(context).getEmailUser().equals(userActivity.getEmail())) {
                    return userActivity;
                }
            }
        }
        return null;
    }

    /**
     * The same lookup keyed on the given email, which must be non-null because equals is called on
     * it.
     */
    public static UserActivity getUserActivityByEmail(String email, TeamChallengeActivity challengeActivity) {
        if (challengeActivity != null) {
            for (UserActivity userActivity : challengeActivity.getUserActivities()) {
                if (email.equals(userActivity.getEmail())) {
                    return userActivity;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first user activity whose user id equals userId, or null.
     */
    public static UserActivity getUserActivityById(int userId, TeamChallengeActivity challengeActivity) {
        if (challengeActivity != null) {
            for (UserActivity userActivity : challengeActivity.getUserActivities()) {
                if (userId == userActivity.getUserId()) {
                    return userActivity;
                }
            }
        }
        return null;
    }

    /**
     * Sums getNbStep over the list and returns 0 for a null or empty list. Example: days with
     * 1000, 2500 and 0 steps give 3500. The int sum wraps around on very large totals.
     */
    public static int getCountActivity(List<Activity> activities) {
        int step = 0;
        if (activities != null && activities.size() > 0) {
            for (Activity currentActivity : activities) {
                step += currentActivity.getNbStep();
            }
        }
        return step;
    }

    /**
     * Returns the step count of the list's last element, or 0 for a null or empty list.
     */
    public static int getLastActivityDay(List<Activity> activities) {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1).getNbStep();
        } else {
            return 0;
        }
    }

    /**
     * Merges every member's daily activities into one team series by summing steps per day key
     * from StringUtils.getFormatDateTeamActivityKey. The LinkedHashMap keeps the keys in order of
     * first appearance. Example: member A has 1000 steps and member B has 500 on the same day,
     * which gives one Activity with 1500. Null members and members without activities are skipped,
     * but challengeActivity itself must be non-null.
     */
    public static List<Activity> getListActivityTeam(TeamChallengeActivity challengeActivity) {
        List<Activity> activities = new ArrayList<>();
        LinkedHashMap<String, Integer> teamActivities = new LinkedHashMap<>();

        for (UserActivity userActivity : challengeActivity.getUserActivities()) {
            if (null != userActivity && null != userActivity.getActivities() && userActivity.getActivities().size() > 0) {
                for (Activity userDayActivity : userActivity.getActivities()) {
                    if (teamActivities.containsKey(StringUtils.getFormatDateTeamActivityKey(userDayActivity.getDay()))) {
                        teamActivities.put(StringUtils.getFormatDateTeamActivityKey(userDayActivity.getDay()),
                                teamActivities.get(StringUtils.getFormatDateTeamActivityKey(userDayActivity.getDay())) + userDayActivity.getNbStep());
                    } else {
                        teamActivities.put(StringUtils.getFormatDateTeamActivityKey(userDayActivity.getDay()), userDayActivity.getNbStep());
                    }
                }
            }
        }

        for (String key : teamActivities.keySet()) {
            // Each summed day becomes a new Activity whose day is the key string.
            activities.add(new Activity(key, teamActivities.get(key)));
        }

        return activities;
    }

    /**
     * Builds one upload map per Google Fit item, with the keys begin, end, nb_step and event.
     * Every map gets the same event value. Hashtable rejects null values, so a null value for any
     * key would make put throw NullPointerException.
     */
    public static ArrayList<Hashtable<String, Object>> getListActivityToSend(List<LantaBexGoogleFitItem> lantaBexGoogleFitItems, int event) {

        ArrayList<Hashtable<String, Object>> activitiesToSend = new ArrayList<>();

        Hashtable<String, Object> activityMap;
        for (LantaBexGoogleFitItem lantaBexGoogleFitItem : lantaBexGoogleFitItems) {
            activityMap = new Hashtable<>();
            activityMap.put("begin", StringUtils.getActivityTimerFormatZ(lantaBexGoogleFitItem.getBeginHours()));
            activityMap.put("end", StringUtils.getActivityTimerFormatZ(lantaBexGoogleFitItem.getEndHours()));
            activityMap.put("nb_step", lantaBexGoogleFitItem.getNumberStep());
            activityMap.put("event", event);
            activitiesToSend.add(activityMap);
        }
        return activitiesToSend;
    }

    /**
     * getStartSyncDate never returns null, so the else branch is not reached.
     * Note that the date is computed a second time for formatting.
     */
    public static String getBeginDate(Context context) {
        Date startSyncDate = getStartSyncDate(context);

        Calendar beginCalendar = Calendar.getInstance();


        if (startSyncDate != null) {
            // Calendar.getInstance uses the default time zone, so the string is in device local
            // time.
            formatter.setTimeZone(beginCalendar.getTimeZone());
            return formatter.format(getStartSyncDate(context));
        } else {
            beginCalendar.add(Calendar.DATE, -6);
            beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
            beginCalendar.clear(Calendar.MINUTE);
            beginCalendar.clear(Calendar.SECOND);
            beginCalendar.clear(Calendar.MILLISECOND);
            formatter.setTimeZone(beginCalendar.getTimeZone());
            return formatter.format(beginCalendar.getTime());
        }
    }

    /**
     * Formats the end of the sync window with the same pattern as getBeginDate. That end is the
     * challenge end date inside the challenge window, otherwise the current time.
     */
    public static String getEndDate(Context context) {
        Date endSyncDate = getEndSyncDate(context);
        Calendar endCalendar = Calendar.getInstance();
        if (endSyncDate != null) {
            formatter.setTimeZone(endCalendar.getTimeZone());
            return formatter.format(getEndSyncDate(context));
        } else {
            return formatter.format(endCalendar.getTime());
        }
    }

    /**
     * Returns the start of the step sync window. While now lies strictly between the challenge
     * begin and ranking dates, this is the challenge begin instant. Otherwise it is local midnight
     * six days ago, so the window together with today spans seven calendar days. Example: outside
     * a challenge on a Thursday afternoon, the result is the previous Friday at 00:00.
     */
    private static Date getStartSyncDate(Context context) {
        long beginDate = SharedPreferences.getInstance(context).getChallengeBeginDate();
        long challengeRankingDate = SharedPreferences.getInstance(context).getChallengeRankingDate();

        Calendar currentCalendar = Calendar.getInstance();
        long currentTime = currentCalendar.getTimeInMillis();

        // The window closes at the ranking date, not the end date. If the ranking date falls after
        // the end date, sync keeps covering the challenge in between.
        if (beginDate < currentTime && currentTime < challengeRankingDate) {
            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.setTimeInMillis(beginDate);
            return beginCalendar.getTime();
        } else {
            // After the hour is set to 0, clearing minute, second and millisecond gives local
            // midnight.
            currentCalendar.add(Calendar.DATE, -6);
            currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
            currentCalendar.clear(Calendar.MINUTE);
            currentCalendar.clear(Calendar.SECOND);
            currentCalendar.clear(Calendar.MILLISECOND);
            return currentCalendar.getTime();
        }
    }

    /**
     * Returns the end of the sync window under the same condition as getStartSyncDate: the stored
     * challenge end date inside the window, otherwise the current instant.
     */
    private static Date getEndSyncDate(Context context) {
        long beginDate = SharedPreferences.getInstance(context).getChallengeBeginDate();
        long endDate = SharedPreferences.getInstance(context).getChallengeEndDate();
        long challengeRankingDate = SharedPreferences.getInstance(context).getChallengeRankingDate();

        Calendar currentCalendar = Calendar.getInstance();
        long currentTime = currentCalendar.getTimeInMillis();

        if (beginDate < currentTime && currentTime < challengeRankingDate) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endDate);
            return endCalendar.getTime();
        } else {
            return currentCalendar.getTime();
        }
    }

    /**
     * Returns the activities of the first user activity whose user id matches the user's id, or
     * null if none matches. Both arguments must be non-null.
     */
    public static List<Activity> getListActivityByUser(User user, TeamChallengeActivity challengeActivity) {

        for (UserActivity userActivity : challengeActivity.getUserActivities()) {
            if (userActivity.getUserId() == user.getIdUser()) {
                return userActivity.getActivities();
            }
        }
        return null;
    }

    public static LANTABEX_MODE getLantaBexMode(Context context) {

        long beginDate = SharedPreferences.getInstance(context).getChallengeBeginDate();
        long endDate = SharedPreferences.getInstance(context).getChallengeEndDate();

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date());
        long currentTimeInMillis = currentCalendar.getTimeInMillis();

        if (beginDate < currentTimeInMillis && currentTimeInMillis < endDate) {
            return LANTABEX_MODE.CHALLENGE;
        } else {
            return LANTABEX_MODE.HORS_CHALLENGE;
        }

    }

    /**
     * Gives the number of chart bars. In challenge mode it is the whole days between the stored
     * begin and end, truncated, plus one; otherwise it is a fixed week of 7. Example: a begin at
     * midnight and an end 6 days 23 hours later give 6 + 1 = 7.
     */
    public static int getNumberDayStat(Context context) {

        if (getLantaBexMode(context) == LANTABEX_MODE.CHALLENGE) {
            // The product is computed in int arithmetic; 86,400,000 fits in an int.
            long millisecondsInADay = 24 * 60 * 60 * 1000;
            return (int) ((SharedPreferences.getInstance(context).getChallengeEndDate() - SharedPreferences.getInstance(context).getChallengeBeginDate()) / millisecondsInADay) + 1;
        } else {
            return 7;
        }

    }

    /**
     * Tries each entry of formats in order and returns epoch milliseconds from the first one that
     * parses. A failure prints its stack trace and the next format is tried.
     * DateFormat.parse(String) need not use the whole text, so characters after a matched prefix
     * are ignored. If no format parses, it returns 0, which callers receive as the epoch instant.
     */
    public static long getDateAsLong(String inputString) {
        for (String format : formats) {

            SimpleDateFormat sdf = new SimpleDateFormat(format);
            try {
                return sdf.parse(inputString).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the largest getNbStep in the list as a float. It starts at 0, so an empty list gives
     * 0 and negative counts never raise it. The list must be non-null.
     */
    public static float getMaxNbStep(List<Activity> activityList) {

        float nbStepMax = 0;

        for (Activity activity : activityList
                ) {
            if (activity.getNbStep() > nbStepMax) {
                nbStepMax = activity.getNbStep();
            }

        }

        return nbStepMax;
    }

    /**
     * Outside a challenge, days are local calendar days: today maps to the last position
     * (getNumberDayStat - 1), as DayAxisValueFormatter labels it, and six days ago to 0. Inside a
     * challenge, the begin day maps to 0 (days counted with toDays on UTC epoch millis).
     */
    public static int getPositionDay(Context context, String day) {

        Date dateCurrent = new Date();
        // An unparsable day yields 0 here, which puts it thousands of days before today and
        // outside the 0 to n-1 bar range. getAllListStatForCurrentUser then drops it.
        long dateActivity = LantaBexUtils.getDateAsLong(day);

        if (getLantaBexMode(context) == LANTABEX_MODE.HORS_CHALLENGE) {
            // Example: with 7 stat days, an activity from 2 days ago gets 7 - 1 - 2 = 4.
            return getNumberDayStat(context) - 1 - (int) (localDays(dateCurrent.getTime()) - localDays(dateActivity));
        } else {
            return (int) (TimeUnit.MILLISECONDS.toDays(dateActivity) - TimeUnit.MILLISECONDS.toDays(SharedPreferences.getInstance(context).getChallengeBeginDate()));
        }

    }


    /**
     * Local calendar day number of an instant: days change at local midnight, not UTC midnight.
     */
    private static long localDays(long millis) {
        // Example: in a zone two hours ahead of UTC, 23:00 UTC is 01:00 the next local day. Adding
        // the two-hour offset moves the count to that day. getOffset(millis) includes daylight
        // saving at that instant.
        return TimeUnit.MILLISECONDS.toDays(millis + TimeZone.getDefault().getOffset(millis));
    }

    /**
     * Team version of getPositionDay for days written as dd/MM/yyyy, which parse as local
     * midnight, with the same two modes. It returns -1 when the text does not parse, and -1 falls
     * outside the bar range.
     */
    public static int getPositionDayTeam(Context context, String day) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        if (getLantaBexMode(context) == LANTABEX_MODE.HORS_CHALLENGE) {

            Date dateCurrent = new Date();

            try {
                long dateActivity = sdf.parse(day).getTime();
                return getNumberDayStat(context) - 1 - (int) (localDays(dateCurrent.getTime()) - localDays(dateActivity));
            } catch (ParseException e) {
                return -1;
            }

        } else {

            try {
                long dateActivity = sdf.parse(day).getTime();

                return (int) (TimeUnit.MILLISECONDS.toDays(dateActivity) - TimeUnit.MILLISECONDS.toDays(SharedPreferences.getInstance(context).getChallengeBeginDate()));
            } catch (ParseException e) {
                return -1;
            }

        }

    }

    /**
     * Builds one bar per stat day, from 0 to getNumberDayStat - 1. Each activity goes to its
     * getPositionDay slot, only the first activity for a slot is kept, and empty slots get 0.
     * Positions outside the range are dropped. Example: with 7 days and activities at positions 2
     * and 5, the bars read 0, 0, s2, 0, 0, s5, 0.
     */
    public static List<BarEntry> getAllListStatForCurrentUser(Context context, List<Activity> activityList) {

        List<BarEntry> statList = new ArrayList<>();

        LinkedHashMap<Integer, Integer> stepsByPosition = new LinkedHashMap<>();

        for (Activity activity : activityList) {

            int position = LantaBexUtils.getPositionDay(context, activity.getDay());

            if (!stepsByPosition.containsKey(position)) {
                stepsByPosition.put(position, activity.getNbStep());
            }
        }


        // The loop bound is computed again on each pass, which reads the stored values and the
        // clock again.
        for (int i = 0; i < LantaBexUtils.getNumberDayStat(context); i++) {
            if (!stepsByPosition.containsKey(i)) {
                statList.add(new BarEntry(i, 0));
            } else {
                statList.add(new BarEntry(i, stepsByPosition.get(i)));
            }

        }

        return statList;
    }

    /**
     * Works the same way as getAllListStatForCurrentUser, but positions come from
     * getPositionDayTeam, so a day that returned -1 gets no bar.
     */
    public static List<BarEntry> getAllListStatForCurrentTeam(Context context, List<Activity> activityList) {

        List<BarEntry> statList = new ArrayList<>();

        LinkedHashMap<Integer, Integer> teamActivities = new LinkedHashMap<>();

        for (Activity activity : activityList) {

            int position = LantaBexUtils.getPositionDayTeam(context, activity.getDay());

            if (!teamActivities.containsKey(position)) {
                teamActivities.put(position, activity.getNbStep());
            }
        }


        for (int i = 0; i < LantaBexUtils.getNumberDayStat(context); i++) {
            if (!teamActivities.containsKey(i)) {
                statList.add(new BarEntry(i, 0));
            } else {
                statList.add(new BarEntry(i, teamActivities.get(i)));
            }

        }

        return statList;
    }

    /**
     * Copies each server user's profile and step fields into a new local user record. A null list
     * gives an empty list.
     */
    public static List<LantaBexLocalUser> getListLocalUser(List<User> userList) {

        List<LantaBexLocalUser> listLantaBexLocalUsers = new ArrayList<>();

        if (userList != null) {
            for (User currentUser : userList) {
                LantaBexLocalUser lantaBexLocalUser = new LantaBexLocalUser();
                lantaBexLocalUser.setDateOfBirth(currentUser.getDateOfBirth());
                lantaBexLocalUser.setEmail(currentUser.getEmail());
                lantaBexLocalUser.setFirstName(currentUser.getFirstName());
                lantaBexLocalUser.setLastName(currentUser.getLastName());
                lantaBexLocalUser.setHeight(currentUser.getHeight());
                lantaBexLocalUser.setWeight(currentUser.getWeight());
                lantaBexLocalUser.setPathPhotUser(currentUser.getPathImage());
                lantaBexLocalUser.setPhone(currentUser.getPhone());
                lantaBexLocalUser.setSexe(currentUser.getSexe());
                lantaBexLocalUser.setStepBeginChallenge(currentUser.getStepBeginChallenge());
                lantaBexLocalUser.setTodayStep(currentUser.getTodayStep());

                listLantaBexLocalUsers.add(lantaBexLocalUser);

            }
        }

        return listLantaBexLocalUsers;
    }

}
