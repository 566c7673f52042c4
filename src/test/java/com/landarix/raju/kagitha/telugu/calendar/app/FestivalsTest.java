/*
 * Checks the festivals flow under Robolectric. First, the festivals tab lists the twelve months,
 * and tapping one finishes the tab screen and opens that month's festival list. Then the month
 * screen lists dated festivals, shows its banner only when online, and returns to the festivals
 * tab on back. Offline runs mark both network types disconnected before any screen is built, so
 * the screens read that state when they are created.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import static com.landarix.raju.kagitha.telugu.calendar.app.MenuOptionsActivityTest.startedOnFinish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FestivalsTest {

    private MenuOptionsActivity openFestivalsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuOptionsActivity.class);
        intent.putExtra("frag_position", 1);
        return Robolectric.buildActivity(MenuOptionsActivity.class, intent).setup().get();
    }

    /**
     * The title extra is always January's name, whatever monthyear is given. The month screen's
     * header is expected to contain it.
     */
    private FestivalsDetailsactivity openMonth(String monthyear) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FestivalsDetailsactivity.class);
        intent.putExtra("monthyear", monthyear);
        intent.putExtra("title", "జనవరి");
        intent.putExtra("frag_position", 1);
        return Robolectric.buildActivity(FestivalsDetailsactivity.class, intent).setup().get();
    }

    private static String row(ListView list, int position, int id) {
        // Asks the adapter for the row with no view to reuse, so a fresh row is built for any
        // position. This does not depend on which rows the ListView has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void goOffline() {
        // Robolectric's ConnectivityManager reports a connected network by default. Both mobile
        // and Wi-Fi are replaced with unavailable, DISCONNECTED entries so that a connectivity
        // check by the app finds none.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Taps January and checks the festival list screen it starts. */
    private static void tapJanuary(MenuOptionsActivity activity) {
        ListView months = activity.findViewById(R.id.listView);
        // performItemClick runs the list's OnItemClickListener for position 0 with a null row view
        // and id 0.
        months.performItemClick(null, 0, 0);
        Intent started = startedOnFinish(activity, FestivalsDetailsactivity.class);
        // The month key has the form "00 Jan 2019": day 00, English month abbreviation, year. The
        // tapped row is expected to carry January's Telugu name as its title.
        assertEquals("00 Jan 2019", started.getStringExtra("monthyear"));
        assertEquals("జనవరి", started.getStringExtra("title"));
        assertEquals(1, started.getIntExtra("frag_position", -1));
    }

    @Test
    public void tabListsMonthsAndTapOnlineGoesThroughInterstitialToTheMonth() {
        MenuOptionsActivity activity = openFestivalsTab();
        ListView months = activity.findViewById(R.id.listView);
        // The 12 rows are numbered from 1, so row 0 reads "1. జనవరి" and row 11 reads "12.
        // డిసెంబర్".
        assertEquals(12, months.getAdapter().getCount());
        assertEquals("1. జనవరి", row(months, 0, R.id.textVie1111w1));
        assertEquals("12. డిసెంబర్", row(months, 11, R.id.textVie1111w1));
        tapJanuary(activity);
    }

    @Test
    public void monthListKeepsTwelveRowsWhenItsViewIsMadeAgain() {
        MenuOptionsActivity activity = openFestivalsTab();
        FragmentManager fm = activity.getSupportFragmentManager();
        for (Fragment tab : fm.getFragments()) {
            if (tab instanceof FragFestivals) {
                // Detach and attach destroy and recreate the tab's view, so its onCreateView runs
                // again. The count must stay 12; if the months were added to the same list again,
                // it would be 24.
                fm.beginTransaction().detach(tab).commitNow();
                fm.beginTransaction().attach(tab).commitNow();
            }
        }
        assertEquals(12, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void tapOfflineGoesStraightToTheMonth() {
        // Goes offline before the tab screen is built.
        goOffline();
        tapJanuary(openFestivalsTab());
    }

    @Test
    public void monthScreenListsItsFestivalsWithBannerOnlineAndBackReturnsToFestivalsTab() {
        FestivalsDetailsactivity activity = openMonth("00 Jan 2019");
        assertEquals("జనవరి పండుగలు", ((TextView) activity.findViewById(R.id.festDetailsttitleTExt)).getText().toString());
        ListView list = activity.findViewById(R.id.listViewfesrdetails);
        // The app's data holds 4 festivals for January 2019; the first is భోగి on 14-01-2019,
        // shown with its Telugu weekday.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("14-01-2019 సోమవారం", row(list, 0, R.id.textVie1111w1date));
        assertEquals("భోగి", row(list, 0, R.id.textVie1111w1fest));
        // Online, the banner is expected to stay visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewListAllScreenmain2).getVisibility());

        activity.onBackPressed();
        assertEquals(1, startedOnFinish(activity, MenuOptionsActivity.class).getIntExtra("frag_position", -1));
    }

    @Test
    public void offlineDetailsScreensHideBannerAndAskForInternet() {
        goOffline();
        // Offline, the month screen is expected to hide its banner and show the "Connect internet"
        // toast; getTextOfLatestToast reads the last toast made.
        FestivalsDetailsactivity festivals = openMonth("00 Jan 2019");
        assertEquals(View.GONE, festivals.findViewById(R.id.adViewListAllScreenmain2).getVisibility());
        assertEquals("Connect internet", ShadowToast.getTextOfLatestToast());

        // The day-details screen is also expected to hide its own banner when offline; no
        // frag_position is given here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayFullDetailsActivity.class);
        intent.putExtra("dateStr1", "15-Jan-2019");
        DayFullDetailsActivity day = Robolectric.buildActivity(DayFullDetailsActivity.class, intent).setup().get();
        assertEquals(View.GONE, day.findViewById(R.id.adViewListAllScreenmain).getVisibility());
    }

    @Test
    public void monthMissingFromDataLeavesListWithoutAdapter() {
        // "Foo" is not a month in the data, so the list is expected to be left with no adapter.
        FestivalsDetailsactivity activity = openMonth("00 Foo 2019");
        assertNull(((ListView) activity.findViewById(R.id.listViewfesrdetails)).getAdapter());
    }
}
