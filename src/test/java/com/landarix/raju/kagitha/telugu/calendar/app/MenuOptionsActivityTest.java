/*
 * Checks that the manifest's launcher is the tab screen, that it opens on the calendar tab without
 * an extra and on the festivals tab with frag_position 1, and that its tab titles are in Telugu.
 * It also provides startedOnFinish, which the other test classes use to check the screen a screen
 * hands over to.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuOptionsActivityTest {

    /** The intent that the activity started for the target screen as it finished itself. */
    static Intent startedOnFinish(Activity activity, Class<? extends Activity> target) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once. If nothing was started, it returns null and getComponent
        // throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), started.getComponent().getClassName());
        // The screen must also be finishing, so the target replaces it instead of stacking above
        // it.
        assertTrue(activity.isFinishing());
        return started;
    }

    private MenuOptionsActivity launch(Integer fragPosition) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The package's launch intent must point at MenuOptionsActivity, so this is the screen the
        // launcher opens.
        assertEquals(MenuOptionsActivity.class.getName(), intent.getComponent().getClassName());
        // With null the extra is left out, which exercises the default tab 0.
        if (fragPosition != null) {
            intent.putExtra("frag_position", fragPosition);
        }
        return Robolectric.buildActivity(MenuOptionsActivity.class, intent).setup().get();
    }

    @Test
    public void startsOnCalendarTabAndOnFestivalsTabWithFragPosition1() {
        MenuOptionsActivity calendarTab = launch(null);
        ViewPager pager = calendarTab.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // Tab titles come from string resources, calendar for page 0 and festivals for page 1.
        assertEquals("క్యాలెండర్", pager.getAdapter().getPageTitle(0));
        assertNotNull(calendarTab.findViewById(R.id.calendar_view));

        ViewPager festivalsPager = launch(1).findViewById(R.id.pager);
        assertEquals(1, festivalsPager.getCurrentItem());
        assertEquals("పండుగలు", festivalsPager.getAdapter().getPageTitle(1));
    }
}
