package lantabex.alizeum.com.generic.ui.challenge;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The Adapter specifies the 3 fragments we are going to use :
 * - Challenge Today
 * - Statique Me
 * - Statique Team
 */

public class ChallengePagerAdapter extends FragmentPagerAdapter {
    /**
     * Number of pages to display
     */
    private static final int NUM_PAGES = 3;

    /**
     * The pages come from newInstance calls, so none of them carries arguments.
     */
    public ChallengePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Positions 0 to 2 map to today, personal stats and team stats in that order. Any other
     * position returns null, which getCount keeps out of range.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = ChallengeTodayFragment.newInstance();
                break;
            case 1:
                fragment = StatiqueMeFragment.newInstance();
                break;
            case 2:
                fragment = StatiqueTeamFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Must stay in step with the cases in getItem.
     */
    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
