/*
 * Shows a two-page swipeable tab screen whose page adapter makes a calendar fragment for position
 * 0 and a festivals fragment for any other position. The page count of 2 limits the positions to 0
 * and 1. The launching intent decides which page is shown first.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The start screen: the calendar tab at position 0 and the festivals tab at position 1. The
 * "frag_position" extra picks the tab shown first, 0 when absent.
 */
public class MenuOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_options);
        ViewPager mPager = findViewById(R.id.pager);
        mPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        // ViewPager clamps the requested item to the range from 0 to getCount() - 1, so a
        // frag_position outside 0..1 still opens the first or the last tab.
        mPager.setCurrentItem(getIntent().getIntExtra("frag_position", 0));
    }

    class TabsPagerAdapter extends FragmentPagerAdapter {

        TabsPagerAdapter(FragmentManager fm) {
            // With this behaviour only the page on screen is moved to the resumed state, and the
            // neighbouring page that the pager keeps ready stays started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. FragmentPagerAdapter only asks for one when no
            // fragment is stored yet under that position's tag.
            return position == 0 ? new FragCalendar() : new FragFestivals();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.tab_calendar : R.string.tab_festivals);
        }
    }
}
