/*
 * Hosts a three-tab pager of task lists and keeps the tab strip, the pager and a title label in
 * step. Selecting a tab sets the title and moves the pager. Swiping the pager selects the matching
 * tab through TabLayoutOnPageChangeListener, which fires the selection listener in turn. The
 * adapter is sized from the tab count, so the number of pages follows the tabs in the layout.
 */
package com.valtavo.shareedo.FrameFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.valtavo.shareedo.R;
import com.valtavo.shareedo.adapters.MainPageAdapter;

public class TaskFragment extends Fragment {

	TextView mTitle;
	TabLayout mTabLayout;
	TabItem mToday,mWeek,mMonth;
	ViewPager mViewPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_task, container, false);

		mTitle = v.findViewById(R.id.title);

		mTabLayout = v.findViewById(R.id.tab_layout);

		mToday = v.findViewById(R.id.today_tab);
		mWeek = v.findViewById(R.id.week_tab);
		mMonth = v.findViewById(R.id.month_tab);

		mViewPager = v.findViewById(R.id.am_view_pager);


		//set on select listener
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Positions 1 and 2 get their own titles; position 0 and any other index fall back
				// to TODAY.
				if (tab.getPosition() == 1){
					mTitle.setText("WEEK");
				} else if(tab.getPosition() == 2){
					mTitle.setText("MONTH");
				} else {
					mTitle.setText("TODAY");
				}
				mViewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

		MainPageAdapter mainPageAdapter = new MainPageAdapter(getChildFragmentManager(),mTabLayout.getTabCount());
		mViewPager.setAdapter(mainPageAdapter);

		return v;
	}
}
