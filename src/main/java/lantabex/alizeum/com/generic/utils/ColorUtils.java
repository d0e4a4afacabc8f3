/*
 * Resolves theme colors for the challenge id read through SharedPreferences.getChosenChallenge:
 * ids 1 and 2 map to their own color resources and every other id falls back to a default
 * resource. Each method reads the id on every call and returns the resolved int color from
 * ContextCompat.getColor rather than a resource id. The role mapping is not uniform; several
 * ranking and icon methods swap primary and secondary roles between the two challenges.
 */
package lantabex.alizeum.com.generic.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;

public class ColorUtils {

    /**
     * The default color is resolved first and overwritten only for ids 1 and 2, so an unknown id
     * such as -1 returns primary_color_default.
     */
    public static int getPrimaryColor (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int color = ContextCompat.getColor(context, R.color.primary_color_default);
        switch (chosenChallenge) {

            case 1:
                color = ContextCompat.getColor(context, R.color.primary_color_exco);
                break;

            case 2:
                color = ContextCompat.getColor(context, R.color.primary_color_ubbi);
                break;

        }

        return color;
    }

    public static int getSecondaryColor (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int color = ContextCompat.getColor(context, R.color.secondary_color_default);
        switch (chosenChallenge) {

            case 1:
                color = ContextCompat.getColor(context, R.color.secondary_color_exco);
                break;

            case 2:
                color = ContextCompat.getColor(context, R.color.secondary_color_ubbi);
                break;

        }

        return color;
    }

    /**
     * Same pattern with the light variants; here the default also comes from the light set.
     */
    public static int getPrimaryColorLight (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int color = ContextCompat.getColor(context, R.color.primary_color_light_default);
        switch (chosenChallenge) {

            case 1:
                color = ContextCompat.getColor(context, R.color.primary_color_light_exco);
                break;

            case 2:
                color = ContextCompat.getColor(context, R.color.primary_color_light_ubbi);
                break;

        }

        return color;
    }

    public static int getSecondaryColorLight (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int color = ContextCompat.getColor(context, R.color.secondary_color_light_default);
        switch (chosenChallenge) {

            case 1:
                color = ContextCompat.getColor(context, R.color.secondary_color_light_exco);
                break;

            case 2:
                color = ContextCompat.getColor(context, R.color.secondary_color_light_ubbi);
                break;

        }

        return color;
    }

    /**
     * Challenge 1 takes its secondary color here while challenge 2 takes its primary, so the icon
     * uses the opposite role in each challenge.
     */
    public static int getEvolutionIconColor(Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int color = ContextCompat.getColor(context, R.color.primary_color_default);
        switch (chosenChallenge) {

            case 1:
                color = ContextCompat.getColor(context, R.color.secondary_color_exco);
                break;

            case 2:
                color = ContextCompat.getColor(context, R.color.primary_color_ubbi);
                break;

        }

        return color;
    }

    /**
     * Maps ids exactly as getEvolutionIconColor does, yet the two are separate, so changing one
     * leaves the other as it is.
     */
    public static int getRankingFavoritesStarColor(Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int color = ContextCompat.getColor(context, R.color.primary_color_default);
        switch (chosenChallenge) {

            case 1:
                color = ContextCompat.getColor(context, R.color.secondary_color_exco);
                break;

            case 2:
                color = ContextCompat.getColor(context, R.color.primary_color_ubbi);
                break;

        }

        return color;
    }

    /**
     * The reverse of the icon mapping: challenge 1 uses its primary color and challenge 2 its
     * secondary.
     */
    public static int getRankingMyTeamBackgroundColor (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int color = ContextCompat.getColor(context, R.color.primary_color_default);
        switch (chosenChallenge) {

            case 1:
                color = ContextCompat.getColor(context, R.color.primary_color_exco);
                break;

            case 2:
                color = ContextCompat.getColor(context, R.color.secondary_color_ubbi);
                break;

        }

        return color;
    }

    /**
     * Both challenges use light variants, secondary for 1 and primary for 2, yet the fallback is
     * the regular primary_color_default, not a light one.
     */
    public static int getRankingBackgroundColor (Context context) {

        int chosenChallenge = SharedPreferences.getInstance(context).getChosenChallenge();
        int color = ContextCompat.getColor(context, R.color.primary_color_default);
        switch (chosenChallenge) {

            case 1:
                color = ContextCompat.getColor(context, R.color.secondary_color_light_exco);
                break;

            case 2:
                color = ContextCompat.getColor(context, R.color.primary_color_light_ubbi);
                break;

        }

        return color;

    }
}
