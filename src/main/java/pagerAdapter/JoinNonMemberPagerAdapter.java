/*
 * Drives a two-step non-member sign-up pager: a terms page followed by an information-input page.
 * Both fragments are created once in the constructor, and getItem and getCurrentItem map positions
 * to them through MyEnum values. destroyItem does nothing, so pages stay attached, while
 * getItemPosition returning POSITION_NONE makes the pager treat every page as changed on
 * notifyDataSetChanged.
 */
package pagerAdapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragment.ClauseFragment;
import fragment.InputNonMemberInfoFragment;

import model.MyEnum;

public class JoinNonMemberPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    /**
     * The array length sets the page count, so its order must match the MyEnum position values.
     */
    private String[] fragmentTitleList = {"서비스 약관(1/2)", "정보입력(2/2)"};

    private ClauseFragment clauseFragment;
    private InputNonMemberInfoFragment inputNonMemberInfoFragment;

    public JoinNonMemberPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        clauseFragment = new ClauseFragment();
        inputNonMemberInfoFragment = new InputNonMemberInfoFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws for positions outside 0 and 1.
        return fragmentTitleList[position].toString();
    }

    @Override
    public int getItemPosition (Object object) {
        // POSITION_NONE makes ViewPager re-instantiate items on notifyDataSetChanged, and getItem
        // then hands back the same fragment objects.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == MyEnum.MyJoinNonMemberPager.Clause.value() && clauseFragment != null) {
            return clauseFragment;
        }else if(position == MyEnum.MyJoinNonMemberPager.InputNonMemberInfo.value() && inputNonMemberInfoFragment != null) {
            return inputNonMemberInfoFragment;
        }

        // Reached for any position matching neither enum value.
        return null;
    }

    @Override
    public int getCount() {
        return fragmentTitleList.length;
    }

    // 현재 프래그먼트 얻기
    public Fragment getCurrentItem(int basisIdx) {
        if(basisIdx == MyEnum.MyJoinNonMemberPager.Clause.value() && clauseFragment != null) {
            return clauseFragment;
        }else if(basisIdx == MyEnum.MyJoinNonMemberPager.InputNonMemberInfo.value() && inputNonMemberInfoFragment != null) {
            return inputNonMemberInfoFragment;
        }

        return null;
    }

    // 프래그먼트를 제거하지 않고 유지
    @Override
    public void destroyItem(View container, int position, Object object) {
    }
}
