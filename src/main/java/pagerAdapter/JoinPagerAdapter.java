/*
 * Backs a two-page sign-up pager with a terms page and an info-input page, caching each fragment
 * in a two-slot array. getItem fills an empty slot with a new fragment, and instantiateItem then
 * overwrites the slot with the fragment the base adapter actually attached, so getCurrentFragment
 * returns the live instance even when an existing one was restored.
 */
package pagerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragment.ClauseFragment;
import fragment.InfoInputFragment;

public class JoinPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    /**
     * Slot index equals page position; a slot stays null until its page is created or
     * instantiated.
     */
    private Fragment[] fragments = new Fragment[2];

    public JoinPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0) {
            if(fragments[position] == null) {
                fragments[position] = ClauseFragment.newInstance();
            }

            return fragments[position];
        }else if(position == 1) {
            if(fragments[position] == null) {
                fragments[position] = InfoInputFragment.newInstance();
            }

            return fragments[position];
        }

        // Positions other than 0 or 1 get no fragment.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The base class may return a fragment already held by the FragmentManager without calling
        // getItem, so this keeps the cache pointing at the attached one.
        fragments[position] = fragment;
        return fragment;
    }

    public Fragment getCurrentFragment(int position) {
        // Returns null before the page at that position has been instantiated; positions outside 0
        // and 1 throw.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "약관동의";
            case 1:
                return "정보입력";
        }

        // Any position other than 0 or 1 gets an empty title.
        return "";
    }
}
