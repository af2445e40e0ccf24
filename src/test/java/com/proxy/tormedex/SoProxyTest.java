/*
 * Robolectric tests of SoProxy's state reports. Each report the listener hears is recorded as its
 * state name plus any nonzero code, and expect matches the comma-joined record against a regex and
 * then clears it. The tests cover a plain connect and stop, a restart, the consent screen,
 * failures in authentication and tunnel setup, and the equality of AuthResult values. start waits
 * until a CONNECTED or DISCONNECTED report arrives; stop also checks that no connectivity receiver
 * stays registered.
 */
package com.proxy.tormedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.elnenia.assistant.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tormedex.AuthResult;
import tormedex.Tormedex;

@RunWith(RobolectricTestRunner.class)
public class SoProxyTest {
    private static final Intent NET = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
    private final List<String> seen = new ArrayList<>();
    private final SoProxy proxy = SoProxy.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A report with code 0 records only the state name; any other report adds the code, so a
     * refused consent records FAIILED 30001.
     */
    private final SoListener listener = (s, e) -> seen.add(s + (e.getCode() == 0 ? "" : " " + e.getCode()));
    private Host host;

    @Before
    public void setUp() {
        host = new Host().launch(Activity.class);
        proxy.setProxyListener(listener);
    }

    /** Asserts the states reported since the last call, joined by commas, match the pattern. */
    private void expect(String pattern) {
        host.settle();
        String got = String.join(",", seen);
        seen.clear();
        // On failure, the record is printed; an empty pattern asserts that nothing was reported.
        assertTrue(got, got.matches(pattern));
    }

    private void start(String user) {
        proxy.startProxy(user, "radius", "127.0.0.1:1081");
        host.until(() -> seen.contains("CONNECTED") || seen.contains("DISCONNECTED"));
    }

    private void stop() {
        proxy.stopProxy();
        expect("DISCONNECTING,DISCONNECTED");
        assertTrue(shadowOf(app).getReceiversForIntent(NET).isEmpty());
    }

    @Test
    public void connectsFollowsNetworkAndStops() {
        // A null prepare result means consent is already given, so no SoActivity is shown.
        ShadowVpnService.setPrepareResult(null);
        start("10001");
        expect("CONNECTING,CONNECTED");
        app.sendBroadcast(NET);
        // A connectivity change while connected reports CONNECTED again.
        expect("CONNECTED");
        stop();
        // A second stop on a proxy that is already stopped reports nothing.
        proxy.stopProxy();
        expect("");
    }

    @Test
    public void restartReconnectsAfterDelay() {
        ShadowVpnService.setPrepareResult(null);
        start("10001");
        seen.clear();
        proxy.restartProxy();
        expect("DISCONNECTING,DISCONNECTED");
        // 3400 ms after the restart, the proxy has still not reconnected.
        host.advance(3400);
        expect("");
        host.until(() -> seen.contains("CONNECTED"));
        expect("CONNECTING,CONNECTED");
        stop();
    }

    @Test
    public void asksConsent() {
        // With no preset prepare result, a start opens SoActivity to ask for consent; refusing
        // reports only the failure with code 30001.
        proxy.startProxy("10001", "radius", "127.0.0.1:1081");
        host.settle();
        assertTrue(host.front() instanceof SoActivity);
        host.vpn(false);
        expect("FAIILED 30001");
        proxy.startProxy("10001", "radius", "127.0.0.1:1081");
        host.settle();
        host.vpn(true);
        host.until(() -> seen.contains("CONNECTED"));
        expect("CONNECTING,CONNECTED");
        stop();
    }

    /**
     * A device on which establish throws while broken is set and gives null, as without the VPN
     * permission, while refused is set; tunnel is the last descriptor it gave.
     */
    @Implements(VpnService.Builder.class)
    public static class ShadowBrokenVpnBuilder extends Host.ShadowVpnBuilder {
        static boolean broken;
        static boolean refused;
        static ParcelFileDescriptor tunnel;

        @Implementation
        @Override
        protected ParcelFileDescriptor establish() throws IOException {
            if (broken) {
                throw new IllegalStateException("no tunnel");
            }
            tunnel = refused ? null : super.establish();
            return tunnel;
        }
    }

    @Test
    @Config(shadows = ShadowBrokenVpnBuilder.class)
    public void failures() {
        ShadowVpnService.setPrepareResult(null);
        // An empty user fails authentication with one of the codes 7301 to 7305, as authResult
        // also checks.
        start("");
        // CONNECTING's report finds the state FAIILED already, and may stop the proxy on its own
        expect("CONNECTING,FAIILED 730[1-5],(DISCONNECTING,)?DISCONNECTED");
        // Each flag is cleared right after its start, so the next start takes the normal establish
        // path.
        ShadowBrokenVpnBuilder.broken = true;
        start("10001");
        ShadowBrokenVpnBuilder.broken = false;
        // An establish that throws and one that returns null both report code 30002 and then tear
        // down, leaving no network receiver.
        expect("CONNECTING,FAIILED 30002,DISCONNECTING,DISCONNECTED");
        assertTrue(shadowOf(app).getReceiversForIntent(NET).isEmpty());
        ShadowBrokenVpnBuilder.refused = true;
        start("10001");
        ShadowBrokenVpnBuilder.refused = false;
        expect("CONNECTING,FAIILED 30002,DISCONNECTING,DISCONNECTED");
        // with no listener a failed authentication settles too, so the next start connects
        proxy.setProxyListener(null);
        proxy.startProxy("", "radius", "127.0.0.1:1081");
        // With no listener there is no report to wait on, so the test reads the proxy's state
        // field directly.
        host.until(() -> ((SoProxyImpl) proxy).state == SoState.DISCONNECTED);
        host.advance(100); // the auth thread's last report lands before the listener is back
        proxy.setProxyListener(listener);
        start("10001");
        expect("CONNECTING,CONNECTED");
        stop();
        // After stop, the descriptor from the last connect is closed, so getFd throws.
        assertThrows(IllegalStateException.class, ShadowBrokenVpnBuilder.tunnel::getFd);
        // A SoService started with a bare intent stops itself.
        SoService s = Robolectric.buildService(SoService.class, new Intent()).create().startCommand(0, 1).get();
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void authResult() {
        // Two identical requests give equal results with equal hash codes. A different client id
        // gives a different result, and fresh AuthResult objects equal each other but not a filled
        // one.
        AuthResult a = Tormedex.clientReuqestAuth("127.0.0.1:1081", "10001", "radius");
        AuthResult b = Tormedex.clientReuqestAuth("127.0.0.1:1081", "10001", "radius");
        assertEquals("AuthResult{Code:0,Msg:ok,ClientID:10001,TunLocalIP:10.8.0.2,TunRemoteIP:10.8.0.1,"
                + "ProxyServerAddr:127.0.0.1:1081,}", a.toString());
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, Tormedex.clientReuqestAuth("127.0.0.1:1081", "10002", "radius"));
        assertEquals(new AuthResult(), new AuthResult());
        assertNotEquals(new AuthResult(), a);
        // An empty third argument fails with a code from 7301 to 7305.
        long code = Tormedex.clientReuqestAuth("127.0.0.1:1081", "10001", "").getCode();
        assertTrue(code >= 7301 && code <= 7305);
    }
}
