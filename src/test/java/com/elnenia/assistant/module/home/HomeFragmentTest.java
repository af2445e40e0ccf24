/*
 * Robolectric tests of the home page's connection panel. The success test goes through consent,
 * connect, line reset and disconnect, and checks the status text, IP, line count, area and which
 * button row shows. The failure test checks that an expired account, or an API host that does not
 * answer, leaves the disconnected placeholders in place and shows a toast.
 */
package com.elnenia.assistant.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import com.elnenia.assistant.Host;
import com.elnenia.assistant.R;
import com.elnenia.assistant.config.AppPaths;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.module.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static Host home(String name, String password) {
        Host host = new Host().login(name, password);
        host.until(() -> host.front() instanceof HomeActivity);
        return host;
    }

    /**
     * These are the placeholders shown while no line is up: no centre animation, and a dash-filled
     * IP and area.
     */
    private static void assertDisconnected(Host host) {
        assertEquals("暂未连接", host.text("tv_home_status"));
        assertNull(host.view("iv_home_center").getAnimation());
        assertEquals("--.--.--.--", host.text("tv_home_ip"));
        assertEquals("0个", host.text("tv_home_num"));
        assertEquals("-- --", host.text("tv_home_area"));
    }

    @Test
    public void connectsResetsTheLineAndDisconnects() {
        Host host = home("demo", "demo123");
        host.click("rl_home_change");
        host.until(() -> host.front().getClass().getSimpleName().equals("SoActivity"));
        host.vpn(true);
        // The IP text starts with a dash while the placeholder shows, so this waits for a real
        // line.
        host.until(() -> !host.text("tv_home_ip").startsWith("-"));
        assertEquals("已连接", host.text("tv_home_status"));
        assertEquals(View.VISIBLE, host.view("ll_home_rest").getVisibility());
        assertEquals(View.GONE, host.view("rl_home_change").getVisibility());
        // The count comes from the account's data, which the test expects to allow 2 lines.
        assertEquals("2个", host.text("tv_home_num"));
        // The area depends on which line BackendServer picked at random. Its lookup data is
        // expected to map the loopback IP to one place and the other line to another.
        assertEquals(host.text("tv_home_ip").equals("127.0.0.1") ? "上海市 上海市" : "广东省 深圳市", host.text("tv_home_area"));
        // BackendServer keeps the lowercased headers of the last API call. After login, the
        // session-id header must carry the id that the login reply handed out.
        assertEquals(AccountModel.getInstance().getSessionId(), Host.backend().lastHeaders().get("session-id"));
        assertNotEquals("", AccountModel.getInstance().getSessionId());

        long reset = SystemClock.uptimeMillis();
        host.click("rl_home_reset");
        host.until(() -> host.text("tv_home_ip").startsWith("-"));
        assertEquals("连接中", host.text("tv_home_status"));
        assertNotNull(host.view("iv_home_center").getAnimation());
        host.until(() -> !host.text("tv_home_ip").startsWith("-"));
        assertEquals("已连接", host.text("tv_home_status"));
        // After a reset, the reconnect takes at least 3.5 s of uptime from the click; SoProxyTest
        // likewise sees no reconnect within 3400 ms of a restart.
        assertTrue(SystemClock.uptimeMillis() - reset >= 3500);

        host.click("rl_home_break");
        host.until(() -> "暂未连接".equals(host.text("tv_home_status")));
        assertDisconnected(host);
        assertEquals(View.VISIBLE, host.view("rl_home_change").getVisibility());
        assertEquals(View.GONE, host.view("ll_home_rest").getVisibility());
    }

    @Test
    public void aFailedAccountCheckPutsThePlaceholdersBackAndToasts() {
        // BackendServer answers the account check with code 1003 when the account's expiry date
        // lies before today, which the test expects for this account.
        Host host = home("expired", "expired123");
        host.click("rl_home_change");
        host.until(() -> "账号已过期".equals(Host.toast()));
        assertDisconnected(host);

        // a host the backend stand-in doesn't serve answers 404: a network error
        String baseUrl = AppPaths.baseUrl;
        // AppPaths.baseUrl is a shared static, so finally puts it back even when the wait fails,
        // and later tests keep the working host.
        AppPaths.baseUrl = "http://down.example/";
        try {
            host.click("rl_home_change");
            host.until(() -> RuntimeEnvironment.getApplication().getString(R.string.network_error).equals(Host.toast()));
        } finally {
            AppPaths.baseUrl = baseUrl;
        }
        // A failure leaves the user on the home page rather than sending them back to login.
        assertTrue(host.front() instanceof HomeActivity);
        assertDisconnected(host);
    }
}
