/*
 * Checks, under Robolectric, that the app's launcher entry opens StartActivity, and that tapping
 * its start button starts CardStyleActivity and sets RimanHelper.current_event_pos to 1.
 */
package com.galrovan.invitationcard.partycard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher does: `mvn test -Dtest=StartTest`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensStartScreenWhoseStartOpensCardStyle() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, as a real launch does.
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(StartActivity.class, start.getClass());

        start.findViewById(R.id.btnStart).performClick();
        // Robolectric only records the started intent, which the shadow returns here.
        assertEquals(CardStyleActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, RimanHelper.current_event_pos);
    }
}
