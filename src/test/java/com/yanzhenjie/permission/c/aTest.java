/*
 * Checks the call under test with two kinds of context. Given an Activity, it must start the
 * intent for a result with the request code. Given the Application, it must start the intent as a
 * new task.
 */
package com.yanzhenjie.permission.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    @Test
    public void activityStartsForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new a(activity).a(new Intent("test.OPEN"), 7);
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void applicationStartsNewTask() {
        Application app = RuntimeEnvironment.getApplication();
        // Android requires FLAG_ACTIVITY_NEW_TASK for starts from outside an activity, and the
        // test expects the flag to be set.
        new a(app).a(new Intent("test.OPEN"), 7);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("test.OPEN", started.getAction());
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
