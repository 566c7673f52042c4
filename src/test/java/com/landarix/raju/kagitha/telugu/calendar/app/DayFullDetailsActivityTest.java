/*
 * Checks the day-details screen under Robolectric. It is opened with a date in dd-MMM-yyyy form
 * and a tab position. The tests expect one page per day of that date's month, with the tapped day
 * as the current page. They read the panchangam texts from that page's fragment. Pressing back is
 * expected to return to the tab screen on the tab given at launch.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import static com.landarix.raju.kagitha.telugu.calendar.app.MenuOptionsActivityTest.startedOnFinish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayFullDetailsActivityTest {

    private DayFullDetailsActivity open(String dateStr1, int fragPosition) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayFullDetailsActivity.class);
        intent.putExtra("dateStr1", dateStr1);
        intent.putExtra("frag_position", fragPosition);
        return Robolectric.buildActivity(DayFullDetailsActivity.class, intent).setup().get();
    }

    private View currentPage(DayFullDetailsActivity activity) {
        // FragmentPagerAdapter.instantiateItem returns the fragment already added for that
        // position rather than a new one, so getView() is the page the user sees.
        return ((Fragment) activity.mAdapter.instantiateItem(activity.mPager, activity.mPager.getCurrentItem())).getView();
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTappedDayWithItsFestivalAndBackReturnsToTabs() {
        // Opens 15 January 2019 and expects a return to tab 1, the festivals tab.
        DayFullDetailsActivity activity = open("15-Jan-2019", 1);
        // January has 31 days, so 31 pages; page indexes start at 0, so day 15 is item 14.
        assertEquals(31, activity.mAdapter.getCount());
        assertEquals(14, activity.mPager.getCurrentItem());
        View page = currentPage(activity);
        assertEquals("15-01-2019 - పంచాంగం", text(page, R.id.headerTitleText));
        assertEquals("15-01-2019 మంగళవారం", text(page, R.id.text_fulldate));
        assertEquals("మకర సంక్రాంతి", text(page, R.id.text_festival));
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_festival).getVisibility());
        assertEquals("అభిజిత్ ముహూర్తం: 12:02 - 12:47", text(page, R.id.text_abhijithmuhurtam));

        // Back is expected to finish this screen and start the tab screen again with the
        // frag_position it was opened with.
        activity.onBackPressed();
        assertEquals(1, startedOnFinish(activity, MenuOptionsActivity.class).getIntExtra("frag_position", -1));
    }

    @Test
    public void dayWithoutFestivalHidesTheRow() {
        View page = currentPage(open("20-Jan-2019", 0));
        assertEquals("20-01-2019 - పంచాంగం", text(page, R.id.headerTitleText));
        assertEquals(View.GONE, page.findViewById(R.id.text_festival).getVisibility());
    }

    @Test
    public void monthMissingFromDataLeavesPagerWithoutAdapter() {
        // February 2019 has no entry in the app's data, so the pager is expected to get no adapter
        // at all rather than empty pages.
        DayFullDetailsActivity activity = open("01-Feb-2019", 0);
        assertNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
    }
}
