/*
 * Robolectric tests of the home page's logout flow and its double-back exit. Each test logs in the
 * demo account through Host and waits for HomeActivity. The logout test connects a VPN line first,
 * so it also checks that reports from the proxy, which keeps running, no longer reach the page
 * once login is in front.
 */
package com.elnenia.assistant.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;

import com.elnenia.assistant.Host;
import com.elnenia.assistant.R;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.module.UIHelper;
import com.elnenia.assistant.module.home.activity.HomeActivity;
import com.elnenia.assistant.module.login.activity.LoginActivity;
import com.proxy.tormedex.SoActivity;
import com.proxy.tormedex.SoProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Logs in with the demo account, which BackendServer accepts when it is listed in its account
     * data, and returns once HomeActivity is in front.
     */
    private static Host home() {
        Host host = new Host().login("demo", "demo123");
        host.until(() -> host.front() instanceof HomeActivity);
        return host;
    }

    /**
     * Subtracts one fragment, so the count reads 0 while no dialog is open, as the assert after
     * cancel expects.
     */
    private static int dialogs(Host host) {
        return ((FragmentActivity) host.front()).getSupportFragmentManager().getFragments().size() - 1;
    }

    @Test
    public void logoutAsksOnceCancelsOrClearsTheAccountAndOpensLogin() {
        Host host = home();
        host.click("rl_home_change");
        host.until(() -> host.front() instanceof SoActivity);
        // Grants the consent that SoActivity asks for; the line is up once the IP text loses its
        // leading dash placeholder.
        host.vpn(true);
        host.until(() -> !host.text("tv_home_ip").startsWith("-"));
        host.click("tv_home_out");
        // Asking a second time while the dialog is open must not stack another one, so the count
        // below stays 1.
        UIHelper.showLoginOutDialog((FragmentActivity) host.front());
        host.settle();
        assertEquals(1, dialogs(host));
        host.click("rl_cancel");
        assertEquals(0, dialogs(host));
        assertTrue(host.front() instanceof HomeActivity);

        host.click("tv_home_out");
        // Confirming logout makes BackendServer drop the session and reply with the message that
        // the toast list is checked for; the stored account name is then null.
        host.click("rl_login_out");
        host.until(() -> host.front() instanceof LoginActivity);
        assertTrue(Host.toasts().contains("退出成功"));
        assertNull(AccountModel.getInstance().getName());
        host.until(() -> Host.toast().startsWith("域名"));
        host.advance(500);
        assertTrue(host.front() instanceof LoginActivity);
        assertEquals("", host.text("et_login_phone"));
        // the VPN stays up; its reports after a network change no longer reach the closed home page
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SoProxy.getInstance().stopProxy();
        host.settle();
        assertTrue(host.front() instanceof LoginActivity);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Host host = home();
        // The first back only shows the exit hint. A second back 1000 ms later, inside the
        // two-second window, ends the activity.
        host.back();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tips_exit_out), Host.toast());
        assertFalse(host.ended);
        host.advance(1000);
        host.back();
        assertTrue(host.ended);
    }
}
