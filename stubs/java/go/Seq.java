package go;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for gomobile's Java runtime class go.Seq: loads the native library and counts the
 * references Java objects hold on Go objects.
 */
public final class Seq {
    private static boolean loaded;
    private static final Map<Integer, Integer> refs = new HashMap<>();

    /**
     * Loads the native library "gojni" on the first call.
     */
    public static synchronized void touch() {
        if (!loaded) {
            // through Runtime: a JVM host such as Robolectric skips System.loadLibrary
            Runtime.getRuntime().loadLibrary("gojni");
            loaded = true;
        }
    }

    /**
     * Implemented by the Java wrappers of Go objects.
     */
    public interface Proxy {
        int incRefnum();
    }

    /**
     * Counts a reference to Go object refnum passed across the bridge.
     */
    public static synchronized void incGoRef(int refnum, Proxy obj) {
        refs.merge(refnum, 1, Integer::sum);
    }

    /**
     * Counts the reference that the new wrapper obj holds on Go object refnum.
     */
    public static synchronized void trackGoRef(int refnum, Proxy obj) {
        refs.merge(refnum, 1, Integer::sum);
    }
}
