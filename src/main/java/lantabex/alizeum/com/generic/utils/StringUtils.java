package lantabex.alizeum.com.generic.utils;

import android.text.Html;

import lantabex.alizeum.com.generic.model.items.Result;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Display texts (French) and the small string encodings the app stores or sends. Dates received
 * from the server are read with LantaBexUtils.getDateAsLong and shown in the device's time zone.
 */
public class StringUtils {

    private static final String SEPARATOR = ",";

    /**
     * Only null and "" count as empty; "  " does not.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Step counts with a space between thousands: "12345" gives "12 345".
     */
    public static String getLantaBexFormatFit(String numberAsString) {
        // Long.parseLong throws on null, empty or non-digit text; "-1234" gives "-1 234".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRENCH);
        // Replaces the French locale's own grouping character with a plain space.
        symbols.setGroupingSeparator(' ');
        return new DecimalFormat("#,##0", symbols).format(Long.parseLong(numberAsString));
    }

    public static String getReadableDayMonthYearFromMilliseconds(long millis) {
        return format("dd/MM/yyyy", millis);
    }

    public static String getReadableHourMinutesFromLong(long millis) {
        return format("HH:mm", millis);
    }

    public static String getFormatDateChallengeTitle(long millis) {
        return format("d MMMM", millis);
    }

    /**
     * Day label of the step charts, e.g. "lun. 03".
     */
    public static String getDateStateFormar(Date date) {
        return format("EEE dd", date.getTime());
    }

    /**
     * Upload time: UTC, e.g. "2024-05-03T08:00:00Z".
     */
    public static String getActivityTimerFormatZ(long millis) {
        // 'Z' is literal text, so only the UTC zone set below makes the suffix true.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.FRENCH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(millis));
    }

    /**
     * Day key of a server date, in the dd/MM/yyyy form that LantaBexUtils.getPositionDayTeam parses.
     */
    public static String getFormatDateTeamActivityKey(String day) {
        return format("dd/MM/yyyy", LantaBexUtils.getDateAsLong(day));
    }

    public static String getFormatDateTeamActivity(String date) {
        return format("dd/MM/yyyy 'à' HH:mm", LantaBexUtils.getDateAsLong(date));
    }

    public static String getFormatDateTeam(String date) {
        return format("dd/MM/yyyy", LantaBexUtils.getDateAsLong(date));
    }

    public static String getFormatDate(String date) {
        return format("d MMMM yyyy", LantaBexUtils.getDateAsLong(date));
    }

    public static CharSequence getHTMLContent(String html) {
        // This overload needs API level 24.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Reverse of getListIntAsString: one Result per stored team id. Empty (and mutable) for an empty string.
     */
    public static List<Result> getListResultFromString(String ids) {
        // Throws on null. split drops trailing empty pieces, so "3,12," gives 3 and 12; "" gives
        // one empty piece, which is skipped.
        List<Result> results = new ArrayList<>();
        for (String id : ids.split(SEPARATOR)) {
            if (!isEmpty(id)) {
                Result result = new Result();
                // Throws NumberFormatException on a piece that is not an integer, such as " 3".
                result.setTeamId(Integer.valueOf(id));
                results.add(result);
            }
        }
        return results;
    }

    /**
     * Team ids, each followed by the separator ("3,12,"); empty for a null or empty list.
     */
    public static String getListIntAsString(List<Result> results) {
        StringBuilder ids = new StringBuilder();
        if (results != null) {
            for (Result result : results) {
                ids.append(result.getTeamId()).append(SEPARATOR);
            }
        }
        return ids.toString();
    }

    private static String format(String pattern, long millis) {
        // A new formatter per call, since SimpleDateFormat must not be shared between threads.
        // Formats in the device's time zone with French names, e.g. "3 mai".
        return new SimpleDateFormat(pattern, Locale.FRENCH).format(new Date(millis));
    }
}
