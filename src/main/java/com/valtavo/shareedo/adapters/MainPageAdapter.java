/*
 * Maps pager positions to page fragments: position 1 gives the week page, position 2 the month
 * page, and any other position, 0 included, the today page. Each getItem call builds a new
 * fragment. getCount returns whatever tab count the caller passed in, so positions past 2 would
 * also show the today page.
 */
package com.valtavo.shareedo.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valtavo.shareedo.fragment.MonthFragment;
import com.valtavo.shareedo.fragment.TodayFragment;
import com.valtavo.shareedo.fragment.WeekFragment;

/**
 * Pages of the task screen in tab order: TODAY, WEEK, MONTH.
 */
public class MainPageAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    public MainPageAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return WeekFragment.create();
        } else if (position == 2) {
            return MonthFragment.create();
        }
        return TodayFragment.create();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
