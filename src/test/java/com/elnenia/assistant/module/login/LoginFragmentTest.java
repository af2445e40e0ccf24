/*
 * Robolectric tests of the login page against BackendServer. Empty fields are rejected before
 * anything is sent, and a good login opens home and sends the fixed request headers. A wrong
 * password shows and logs the server's message, and a saved account is filled in and logged in
 * after the startup task runs. Each test starts with no cached account.
 */
package com.elnenia.assistant.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.elnenia.assistant.Host;
import com.elnenia.assistant.R;
import com.elnenia.assistant.config.AppPaths;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.module.home.activity.HomeActivity;
import com.elnenia.assistant.module.login.activity.LoginActivity;
import com.elnenia.assistant.util.startup.AppStartupTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Clears the cached account before each test, so only the saved-account test, which writes its
     * own, starts with one.
     */
    @Before
    public void noSavedAccount() {
        AccountModel.getInstance().clearCache();
        Host.saveHosts();
    }

    @Test
    public void emptyNameOrPasswordToastsAndSendsNothing() {
        Host host = new Host().launch(LoginActivity.class);
        // The checks run in order: an empty name is reported first, and the password check toasts
        // only once a name is typed.
        host.click("tv_login_submit");
        assertEquals("请输入用户名", Host.toast());
        host.type("et_login_phone", "demo");
        host.click("tv_login_submit");
        assertEquals("请输入密码", Host.toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(host.front() instanceof LoginActivity);
    }

    @Test
    public void goodLoginOpensHomeWithTheAccountAndSendsTheHeaders() {
        Host host = new Host().login("demo", "demo123");
        host.until(() -> host.front() instanceof HomeActivity);
        assertEquals("demo", host.text("tv_home_out"));
        assertEquals("有效期至：2099-12-31", host.text("tv_home_time"));
        Map<String, String> headers = Host.backend().lastHeaders();
        assertEquals("com.elnenia.assistant", headers.get("appcode"));
        assertEquals("android", headers.get("platform"));
        // The login request goes out before any session exists, so its session-id header is empty;
        // HomeFragmentTest checks that it is filled afterwards.
        assertEquals("", headers.get("session-id"));
        assertEquals("1.0.0", headers.get("version"));
        assertEquals("en", headers.get("lang"));
    }

    /**
     * A missing or unreadable log reads as empty, so the wait below keeps polling until the line
     * is written.
     */
    private static String errorLog() {
        try {
            return new String(Files.readAllBytes(Paths.get(AppPaths.rootDir, "error.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    @Test
    public void wrongPasswordToastsTheServersMessageLogsTheCodeAndStays() {
        Host host = new Host().login("demo", "nope");
        host.until(() -> "用户名或密码错误".equals(Host.toast()));
        // The log line is the prefix, the server code 1001, two spaces and the server message,
        // ending in a newline; 1001 is BackendServer's code for a wrong user name or password.
        host.until(() -> errorLog().contains("错误提示1001  用户名或密码错误\n"));
        host.advance(500);
        assertTrue(host.front() instanceof LoginActivity);
        // Either no dialog was ever shown or the latest one has been closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedAccountFillsInAndLogsInAfterARestart() {
        // Writes the saved account to the preferences and then runs the startup task, so the app
        // picks the account up as it would after a restart.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
                .putString("name", "demo").putString("password", "demo123").commit();
        new AppStartupTask(RuntimeEnvironment.getApplication()).run();
        Host.backend();
        // The fields are read from a page built directly with Robolectric; the Host made
        // afterwards only has to wait for the automatic login to reach home.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("demo", ((TextView) page.findViewById(R.id.et_login_phone)).getText().toString());
        assertEquals("demo123", ((TextView) page.findViewById(R.id.et_login_password)).getText().toString());
        Host host = new Host();
        host.until(() -> host.front() instanceof HomeActivity);
    }
}
