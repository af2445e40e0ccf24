/*
 * Unit checks of the signing and MD5 helpers, the local IP lookup, toast de-duplication and
 * ActivityStack removal.
 */
package com.elnenia.assistant.util;

import static org.junit.Assert.*;

import android.app.Activity;

import com.elnenia.assistant.ActivityStack;
import com.elnenia.assistant.Host;
import com.elnenia.assistant.util.toast.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** The signature covers the sorted non-empty params and the salt. */
    @Test
    public void signAndMd5() {
        Map<String, String> p = new HashMap<>();
        p.put("b", "2");
        p.put("a", "1");
        p.put("c", "");
        p.put("d", null);
        // Worked example: the keys sort to a, b; c (empty) and d (null) are dropped; the pairs
        // join with & and the salt is appended with no separator. BackendServer.lookup rebuilds
        // this same string to verify a sign.
        assertEquals(Md5Utils.md5("a=1&b=2YOUR_SIGN_SALT"), CodecUtils.signParams(p));
        // This is the well-known MD5 digest of abc, in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals("", Md5Utils.md5(""));
    }

    @Test
    public void localIpIsIpv4() {
        String ip = CodecUtils.getLocalIpAddress();
        // The result may be null when there is no address; otherwise it must be a dotted IPv4
        // address outside loopback.
        assertTrue(ip, ip == null || ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127."));
    }

    /** The same text is not shown again within 2 s; another text is. */
    @Test
    public void toastOncePer2s() {
        ToastUtils.show("x");
        ToastUtils.show("x");
        assertEquals(1, ShadowToast.shownToastCount());
        ToastUtils.show("y");
        assertEquals(2, ShadowToast.shownToastCount());
        // 2001 ms is just past the two-second window, so the same text shows again.
        new Host().advance(2001);
        ToastUtils.show("y");
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void activityStackRemove() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        ActivityStack.getInstance();
        ActivityStack.push(a);
        // The private static activities list is read by reflection to see what remove did.
        Field f = ActivityStack.class.getDeclaredField("activities");
        f.setAccessible(true);
        List<?> stack = (List<?>) f.get(null);
        // Removing null must leave the existing entries in place.
        ActivityStack.remove(null);
        assertTrue(stack.contains(a));
        ActivityStack.remove(a);
        assertFalse(stack.contains(a));
    }
}
