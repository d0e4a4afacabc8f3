/*
 * Returns drawable resource ids chosen by the challenge id from
 * SharedPreferences.getChosenChallenge, so screens can swap artwork per challenge. Each method
 * starts from a fallback id and overrides it in a switch; where only case 1 exists, challenge 2
 * shares the fallback with every other id. Unlike ColorUtils, the result is a resource id, not a
 * resolved value.
 */
package lantabex.alizeum.com.generic.utils;

import android.content.Context;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;

public class ImageUtils {

    public static int getSplashScreen (Context context) {
        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        // Ids other than 1 and 2 get the generic background.
        int resource = R.drawable.background_generic;
        switch (chosenChallenge) {
            case 1:
                resource = R.drawable.background_exco;
                break;
            case 2:
                resource = R.drawable.background_ubbi;
                break;
        }

        return resource;
    }

    public static int getLogo (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int resource = R.drawable.logo_generic;
        switch (chosenChallenge) {
            case 1:
                resource = R.drawable.logo_exco;
                break;
            case 2:
                resource = R.drawable.logo_ubbi;
                break;
        }

        return resource;
    }

    public static int getMenuFAB (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int resource = R.drawable.menu_generic;
        switch (chosenChallenge) {
            case 1:
                resource = R.drawable.menu_exco;
                break;
            case 2:
                resource = R.drawable.menu_ubbi;
                break;
        }

        return resource;
    }

    public static int getClassementCircleForHome (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        // The fallback here is the ubbi drawable, so challenge 2 and any unknown id, such as -1,
        // all get classement_ubbi; only challenge 1 differs.
        int resource = R.drawable.classement_ubbi;
        switch (chosenChallenge) {
            case 1:
                resource = R.drawable.classement_exco;
                break;
        }

        return resource;
    }

    public static int getTeamCircle (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        // Same fallback rule as the ranking circle: every id except 1 gets team_circle_ubbi.
        int resource = R.drawable.team_circle_ubbi;
        switch (chosenChallenge) {
            case 1:
                resource = R.drawable.team_circle_exco;
                break;
        }

        return resource;
    }

    public static int getMySteps(Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        // Three variants: exco for 1, ubbi for 2, and the unsuffixed drawable for any other id.
        int resource = R.drawable.challenge_my_steps;
        switch (chosenChallenge) {
            case 1:
                resource = R.drawable.challenge_my_steps_exco;
                break;
            case 2:
                resource = R.drawable.challenge_my_steps_ubbi;
                break;
        }

        return resource;
    }

    public static int getMyStepsSelected (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        // Only challenge 1 has a selected variant here, so challenge 2 gets the unsuffixed
        // selected drawable although getMySteps gives it a ubbi one.
        int resource = R.drawable.challenge_my_steps_selected;
        switch (chosenChallenge) {
            case 1:
                resource = R.drawable.challenge_my_steps_selected_exco;
                break;
        }

        return resource;
    }

    public static int getMyTeam (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        // Same three-way choice as getMySteps, with the team step drawables.
        int resource = R.drawable.challenge_my_team_steps;
        switch (chosenChallenge) {
            case 1:
                resource = R.drawable.challenge_my_team_steps_exco;
                break;
            case 2:
                resource = R.drawable.challenge_my_team_steps_ubbi;
                break;
        }

        return resource;
    }

    public static int getMyTeamSelected (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        // As with getMyStepsSelected, only challenge 1 overrides; challenge 2 and any other id
        // share challenge_my_team_steps_selected.
        int resource = R.drawable.challenge_my_team_steps_selected;
        switch (chosenChallenge) {
            case 1:

                resource = R.drawable.challenge_my_team_steps_selected_exco;
                break;
        }

        return resource;
    }
}
