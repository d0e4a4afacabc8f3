/*
 * Picks the drawer's label and icon arrays from resources by login state, so labels and icons come
 * from matching logged-in or logged-out arrays, and each call reads the stored token again.
 */
package lantabex.alizeum.com.generic.utils;

import android.content.Context;
import android.content.res.TypedArray;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * Drawer menu labels and icons: the logged-in lists when a token is stored, the logged-out lists otherwise.
 */
public class MenuUtils {

    public static List<String> getMenuList(Context context) {
        int menuArrayId = isLoggedIn(context) ? R.array.menu_list_logged_in : R.array.menu_list_logged_out;
        return Arrays.asList(context.getResources().getStringArray(menuArrayId));
    }

    public static int[] getMenuIcons(Context context) {
        TypedArray iconsArray = context.getResources().obtainTypedArray(isLoggedIn(context) ? R.array.menu_icons_logged_in : R.array.menu_icons_logged_out);
        int[] icons = new int[iconsArray.length()];
        for (int i = 0; i < icons.length; i++) {
            // An entry at this index that is not a resource yields 0 rather than throwing.
            icons[i] = iconsArray.getResourceId(i, 0);
        }
        // The TypedArray is recycled only after every id has been copied out, and it must not be
        // read after this.
        iconsArray.recycle();
        return icons;
    }

    private static boolean isLoggedIn(Context context) {
        // A null token and an empty token both count as logged out.
        return !StringUtils.isEmpty(SharedPreferences.getInstance(context).getToken());
    }
}
