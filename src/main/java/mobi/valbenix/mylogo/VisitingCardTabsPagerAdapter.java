/*
 * Supplies the seven logo category pages to a view pager, mapping positions 0 to 6 to art, food,
 * business, alphabet, medical, animal and sports. A new fragment is built in getItem, which the
 * pager calls when it needs that page.
 */
package mobi.valbenix.mylogo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class VisitingCardTabsPagerAdapter extends FragmentPagerAdapter {
    public VisitingCardTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        // Any index outside 0 to 6 matches no case, so null is returned.
        switch (index) {
            case 0:
                fragment = new ArtFragment();
                break;
            case 1:
                fragment = new FoodFragment();
                break;
            case 2:
                fragment = new BusinessFragment();
                break;
            case 3:
                fragment = new AlphabetFragment();
                break;
            case 4:
                fragment = new MedicalFragment();
                break;
            case 5:
                fragment = new AnimalFragment();
                break;
            case 6:
                fragment = new SportsFragment();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Has to match the number of switch cases, or the pager would request a position with no
        // fragment.
        return 7;
    }
}
