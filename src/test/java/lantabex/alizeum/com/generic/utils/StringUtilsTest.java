/*
 * Tests three things. Steps uploaded just before local midnight are counted on their local day in
 * the team chart, with the default zone set to Tokyo. A favourites string with a trailing
 * separator parses back to the same ids. Dates and numbers are formatted the French way. The chart
 * test reads the team's daily bars before and after the upload and compares the two readings.
 */
package lantabex.alizeum.com.generic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import lantabex.alizeum.com.generic.AppTestSupport;
import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.api.AlizeumService;
import lantabex.alizeum.com.generic.model.items.Result;
import lantabex.alizeum.com.generic.model.items.TeamChallengeActivity;
import lantabex.alizeum.com.generic.persistence.item.LantaBexGoogleFitItem;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /**
     * Holds the host's zone, saved when the test object is created, so tearDown can restore it.
     */
    private final TimeZone hostZone = TimeZone.getDefault();
    private Context context;

    @Before
    public void setUp() {
        // A zone far from UTC, so an upload time written in the wrong zone lands on another day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        context = RuntimeEnvironment.getApplication();
        AppTestSupport.backend();
    }

    @After
    public void tearDown() {
        // Restores the default zone so later tests in the same JVM do not run in Tokyo time.
        TimeZone.setDefault(hostZone);
    }

    @Test
    public void uploadedStepsCountOnTheirLocalDayInTheTeamChart() {
        AppTestSupport.signIn(context, "marie.martin@example.com", "marche-2024", 1);
        AlizeumService service = ((LantaBexApplication) context.getApplicationContext()).getNetComponent().retrofit().create(AlizeumService.class);
        // Baselines taken before the upload, so the checks ignore steps already seeded for those
        // days.
        float yesterdayBefore = teamDay(service, 2);
        float todayBefore = teamDay(service, 3);

        // Yesterday 23:30-23:45 local time (challenge 1 began three days ago: yesterday is bar 2).
        Calendar late = Calendar.getInstance();
        // Yesterday at 23:30 local time. The upload ends 15 × 60000 = 900000 ms later, at 23:45,
        // still on yesterday.
        late.add(Calendar.DATE, -1);
        late.set(Calendar.HOUR_OF_DAY, 23);
        late.set(Calendar.MINUTE, 30);
        LantaBexGoogleFitItem item = new LantaBexGoogleFitItem(0, late.getTimeInMillis(), late.getTimeInMillis() + 15 * 60000, "", 1234L, 0);
        // blockingFirst waits for the server's answer, so the chart read afterwards includes the
        // upload.
        service.sendStepDataToServer(LantaBexUtils.getTokenHeader(context),
                LantaBexUtils.getListActivityToSend(Collections.singletonList(item), 1)).blockingFirst();

        // A delta of 0 requires an exact match: yesterday's bar grows by the 1234 steps, and
        // today's bar is unchanged.
        assertEquals(yesterdayBefore + 1234, teamDay(service, 2), 0);
        assertEquals(todayBefore, teamDay(service, 3), 0);
    }

    @Test
    public void favoriteIdsRoundTripWithTheTrailingSeparatorThatRankingCutsOff() {
        // An empty string gives an empty list that accepts additions.
        List<Result> favorites = StringUtils.getListResultFromString("");
        assertTrue(favorites.isEmpty());
        for (int id : new int[]{3, 12}) {
            Result result = new Result();
            result.setTeamId(id);
            favorites.add(result);
        }
        // The stored string ends with one trailing separator; dropping the last character leaves
        // "3,12".
        String stored = StringUtils.getListIntAsString(favorites);
        assertEquals("3,12", stored.substring(0, stored.length() - 1));

        List<Integer> ids = new ArrayList<>();
        // Parsing the string with its trailing separator gives back exactly the two ids, in order.
        for (Result result : StringUtils.getListResultFromString(stored)) {
            ids.add(result.getTeamId());
        }
        assertEquals(Arrays.asList(3, 12), ids);
        // A null list is written as the empty string.
        assertEquals("", StringUtils.getListIntAsString(null));
    }

    @Test
    public void displayTextsAreFrenchWhateverTheDeviceLanguage() {
        Calendar may3 = Calendar.getInstance();
        may3.set(2024, Calendar.MAY, 3, 10, 0);
        // The month name is lower-case French and the day has no leading zero, whatever the
        // default locale.
        assertEquals("3 mai", StringUtils.getFormatDateChallengeTitle(may3.getTimeInMillis()));
        // Digits are grouped in threes from the right and separated by spaces.
        assertEquals("1 234 567", StringUtils.getLantaBexFormatFit("1234567"));
    }

    private float teamDay(AlizeumService service, int position) {
        // Fetches the team's activity between the challenge's begin and end dates. It returns the
        // y value of the chart bar at the given position, with bars counted from the challenge's
        // first day.
        TeamChallengeActivity activity = service.getTeamActivityForDates(LantaBexUtils.getTokenHeader(context), 1,
                LantaBexUtils.getBeginDate(context), LantaBexUtils.getEndDate(context)).blockingGet();
        return LantaBexUtils.getAllListStatForCurrentTeam(context, LantaBexUtils.getListActivityTeam(activity)).get(position).getY();
    }
}
