/*
 * Decides which challenge phase to show by comparing the current time in epoch milliseconds with
 * challenge dates read from preferences, and converts between Date and an 18-character timestamp
 * string.
 */
package lantabex.alizeum.com.generic.utils;

import android.content.Context;

import lantabex.alizeum.com.generic.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Both bounds are exclusive: with a message date of 1000 and a ranking date of 2000, a current
     * time of 1500 gives true and exactly 2000 gives false.
     */
    public static Boolean isTimeToShowEndChallengeMessage (Context context) {

        long dateChallengeMessage       = SharedPreferences.getInstance(context).getChallengeMessageDate();
        long dateChallengeRanking       = SharedPreferences.getInstance(context).getChallengeRankingDate();
        Calendar currentCalendar        = Calendar.getInstance();

        currentCalendar.setTime(new Date());

        long currentDate = currentCalendar.getTimeInMillis();

        if (dateChallengeMessage < currentDate && currentDate < dateChallengeRanking) {
            return true;
        }
        else {
            return false;
        }

    }

    /**
     * True while now is strictly before the begin date; from the begin instant on it is false.
     */
    public static Boolean isTimeToShowCountdown (Context context) {
        long startChallengeDate = SharedPreferences.getInstance(context).getChallengeBeginDate();
        Calendar currentDate    = Calendar.getInstance();
        currentDate.setTime(new Date());

        if (currentDate.getTimeInMillis() < startChallengeDate) {
            return true;
        }
        else {
            return false;
        }
    }

    public static Boolean isTimeToShowRanking (Context context) {

        Boolean isTimeToShowRanking = false;
        long startChallengeDate = SharedPreferences.getInstance(context).getChallengeBeginDate();
        long endChallengeDate   = SharedPreferences.getInstance(context).getChallengeRankingDate();
        Calendar currentDate    = Calendar.getInstance();
        currentDate.setTime(new Date());

        // Unlike the end-message check, both bounds are inclusive, from the begin date through the
        // ranking date.
        if (currentDate.getTimeInMillis() <= endChallengeDate && currentDate.getTimeInMillis() >= startChallengeDate) {
            isTimeToShowRanking = true;
        }

        return isTimeToShowRanking;
    }

    public static Date getDateFromStringInFirebaseFormat (String date) {
        Date myDate = null;
        // The four S letters pad milliseconds to four digits when formatting, so 5 ms becomes
        // 0005; parsing uses the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        try {
            // On a parse failure the trace is printed and null is returned, so callers must handle
            // null.
            myDate = formatter.parse(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return myDate;
    }

    public static String getStringFromDateInFirebaseFormat (Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        return formatter.format(date);
    }

    public static String getReadableDateStringFromFirebaseDateString (String date) {
        String readableDate = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        try {
            Date tempDate = formatter.parse(date);
            // The short date style follows the device's default locale; an unparsable input yields
            // an empty string.
            DateFormat formattedDate = DateFormat.getDateInstance(DateFormat.SHORT);
            readableDate = formattedDate.format(tempDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return readableDate;
    }
}
