/*
 * Checks that the launcher stores the decoded API host list as JSON in its preferences, in the
 * order BackendServer serves them. It also checks that the launcher switches to login only after a
 * delay.
 */
package com.elnenia.assistant.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnenia.assistant.Host;
import com.elnenia.assistant.module.login.activity.LoginActivity;
import com.elnenia.assistant.module.start.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartFragmentTest {

    @Test
    public void savesTheDecodedHostsAndOpensLoginAfterTheDelay() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp_base_url", Context.MODE_PRIVATE);
        Host host = new Host().launch(LauncherActivity.class);
        host.until(() -> sp.contains("sp_base_url_list"));
        assertEquals("[\"http://api1.example\",\"http://api2.example\"]", sp.getString("sp_base_url_list", null));
        // At 1200 ms the launcher is still in front, and 400 ms later login is, so the switch
        // falls between 1200 and 1600 ms.
        host.advance(1200);
        assertTrue(host.front() instanceof LauncherActivity);
        host.advance(400);
        assertTrue(host.front() instanceof LoginActivity);
    }
}
