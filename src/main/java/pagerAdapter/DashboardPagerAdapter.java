/*
 * Pages through a list of dashboard entries, creating a TopAdvertiseFragment for each entry
 * together with its index; the page count follows the list size at the time it is asked.
 */
package pagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragment.TopAdvertiseFragment;

import java.util.ArrayList;

import model.dashboard_Info;

public class DashboardPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<dashboard_Info> dashboardList = new ArrayList<>();

    public DashboardPagerAdapter(FragmentManager fm, ArrayList<dashboard_Info> dashboardList) {
        super(fm);
        this.dashboardList = dashboardList;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, receiving the entry at this position and the
        // position itself.
        return new TopAdvertiseFragment(dashboardList.get(position), position);
    }

    @Override
    public int getCount() {
        return dashboardList.size();
    }
}
