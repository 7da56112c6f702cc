/*
 * Shows three pages in a ViewPager: the movement list, the trip list and the speed graph. A
 * FragmentPagerAdapter on the support fragment manager builds them as they are needed. One array
 * sets both the page count and the titles, so its order must match the positions that getItem maps
 * to fragments.
 */
package com.vt.vits.vits;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

/** Hosts the movement list, the trip list and the speed graph as swipeable pages. */
public class MovementReport extends ActionBarActivity {
	private static final String[] TITLES = { "Movement", "Trip", "Speed Graph" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movement_report);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Positions 0 and 1 map to Fragment1 and Fragment2. Every other position gets
				// Fragment4, and with three titles that can only be position 2.
				return position == 0 ? new Fragment1() : position == 1 ? new Fragment2() : new Fragment4();
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}
		});
	}
}
