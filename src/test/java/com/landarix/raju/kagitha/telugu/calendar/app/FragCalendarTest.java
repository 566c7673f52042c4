/*
 * Drives the calendar tab through the calendar view shown in stubs. The tests show a month
 * directly, press the header's previous or next button, and tap day cells. They check the details
 * panel, the holiday colouring and the intent that a tap starts. The tab screen is built anew
 * before each test, with no extras, so the calendar tab is on screen.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import static com.landarix.raju.kagitha.telugu.calendar.app.MenuOptionsActivityTest.startedOnFinish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import customcalenderview.CustomCalendarView;
import customcalenderview.DayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FragCalendarTest {
    private MenuOptionsActivity activity;
    private CustomCalendarView calendar;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MenuOptionsActivity.class).setup().get();
        calendar = activity.findViewById(R.id.calendar_view);
    }

    /**
     * Walks the view tree depth-first and collects day cells in the order they were added, week by
     * week and left to right.
     */
    private static List<DayView> dayViews(View view, List<DayView> found) {
        if (view instanceof DayView) {
            found.add((DayView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dayViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private DayView day(int dayOfMonth) {
        // Index dayOfMonth - 1 is that day only when overflow days are hidden. In that case the
        // calendar view puts plain Views in their place, so the list holds exactly the month's
        // days, starting with day 1.
        return dayViews(calendar, new ArrayList<>()).get(dayOfMonth - 1);
    }

    private void show(int year, int month) {
        Calendar shown = Calendar.getInstance();
        // Day 1 of the month; refreshCalendar draws that month without calling onMonthChanged, so
        // the tab's details panel is not updated until a button is pressed.
        shown.set(year, month, 1);
        calendar.refreshCalendar(shown);
    }

    /** Presses the header's previous (0) or next (2) button. */
    private void press(int button) {
        ((ViewGroup) calendar.getChildAt(0)).getChildAt(button).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCurrentMonthSundayFirstWithoutOverflowAndHidesPanelWithoutData() {
        Calendar today = Calendar.getInstance();
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        // The header title uses the same default-locale "MMMM yyyy" format as the calendar view's
        // title.
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(today.getTime()),
                ((TextView) header.getChildAt(1)).getText().toString());
        // The weekday row starts with "Sun", so the tab set Sunday as the first day of the week.
        assertEquals("Sun", ((TextView) ((ViewGroup) calendar.getChildAt(1)).getChildAt(0)).getText().toString());
        List<DayView> days = dayViews(calendar, new ArrayList<>());
        // Only the month's own days are cells, so the tab turned off overflow dates.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
        assertEquals("1", days.get(0).getText().toString());
        // The test expects the current month to have no entry in the data, so the panel stays
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.calendardatall).getVisibility());
    }

    @Test
    public void monthChangeShowsFirstDayOfJanuary2019ThenHidesForMonthWithoutData() {
        show(2019, Calendar.FEBRUARY);
        // Previous from February 2019 reports 1 January 2019 through onMonthChanged, and the panel
        // fills with that day's details: a Tuesday in విళంబి, మార్గశిరం.
        press(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendardatall).getVisibility());
        assertEquals("01-01-2019 మంగళవారం", text(R.id.text_fulldate));
        assertEquals("విళంబి", text(R.id.text_teluguyearname));
        assertEquals("మార్గశిరం", text(R.id.text_telugumonthname));
        assertEquals("సూర్యోదయం: 06:46", text(R.id.text_sunrise));
        assertEquals("తిథి: బహుళ ఏకాదశి", text(R.id.text_tidi));
        // 1 January 2019 has no festival, so its row is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.text_festival).getVisibility());

        // Next goes back to February 2019, which has no data, so the panel hides again.
        press(2);
        assertEquals(View.GONE, activity.findViewById(R.id.calendardatall).getVisibility());
    }

    @Test
    public void holidaysOf2020ShowInRed() {
        show(2020, Calendar.JANUARY);
        // 15 January 2020 is red and 13 January 2020 is not. The same day in 2019 is not red, so
        // the colour depends on the year as well as on the day and month.
        assertEquals(Color.RED, day(15).getCurrentTextColor());
        assertNotEquals(Color.RED, day(13).getCurrentTextColor());
        show(2019, Calendar.JANUARY);
        assertNotEquals(Color.RED, day(15).getCurrentTextColor());
    }

    @Test
    public void tapOnDayOpensDayDetailsAndFinishesTabs() {
        show(2019, Calendar.JANUARY);
        day(15).performClick();
        Intent started = startedOnFinish(activity, DayFullDetailsActivity.class);
        // The tapped day is passed as dd-MMM-yyyy, and the day screen is told to return to tab 0.
        assertEquals("15-Jan-2019", started.getStringExtra("dateStr1"));
        assertEquals(0, started.getIntExtra("frag_position", -1));
    }

    @Test
    @Config(qualifiers = "te")
    public void teluguDeviceLanguageStillFindsTheMonthInTheData() {
        // Under the "te" qualifier the default locale is Telugu.
        assertEquals("te", Locale.getDefault().getLanguage());
        show(2019, Calendar.FEBRUARY);
        press(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendardatall).getVisibility());
        day(15).performClick();
        // Even with the Telugu locale, the month is found in the data and the date is passed with
        // the English abbreviation "Jan".
        assertEquals("15-Jan-2019", startedOnFinish(activity, DayFullDetailsActivity.class).getStringExtra("dateStr1"));
    }
}
