package com.elnenia.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elnenia.assistant.config.BaseUrlStore;
import com.elnenia.assistant.module.login.activity.LoginActivity;
import com.proxy.tormedex.SoService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The Android host's part, played on Robolectric for the tests and AppStart: it launches each activity
 * the app starts and destroys those it finishes, runs the service the app starts or stops, answers
 * the VPN consent screen, takes taps, typing and back, and lets time pass on the main looper and
 * in real time together. The app's fixed hosts reach the backend stand-in through the http proxy
 * setting.
 */
public final class Host {
    private static BackendServer backend;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ServiceController<SoService> service;
    private Intent consent;
    /** True once the app has ended itself with System.exit. */
    public boolean ended;

    public static BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        }
        return backend;
    }

    public Host launch(Class<? extends Activity> cls) {
        backend();
        stack.add(Robolectric.buildActivity(cls).setup());
        settle();
        return this;
    }

    /** Saves the host list the way the splash does, for a test that opens the login page directly. */
    public static void saveHosts() {
        BaseUrlStore.saveBaseUrls(Arrays.asList("http://api1.example", "http://api2.example"));
    }

    /** Opens the login page, waits for its domain list and logs in with the given account. */
    public Host login(String name, String password) {
        saveHosts();
        launch(LoginActivity.class);
        until(() -> toast() != null && toast().startsWith("域名"));
        type("et_login_phone", name);
        type("et_login_password", password);
        click("tv_login_submit");
        return this;
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper and answers the app's starts and stops until nothing is left to do. */
    public void settle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null) {
                changed = true;
                if (intent.getComponent() == null || !app().getPackageName().equals(intent.getComponent().getPackageName())) {
                    consent = intent;
                } else {
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).pause();
                    }
                    stack.add(Robolectric.buildActivity(loadClass(intent.getComponent().getClassName()), intent).setup());
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    changed = true;
                    boolean top = i == stack.size() - 1;
                    if (top) {
                        c.pause();
                    }
                    c.stop().destroy();
                    stack.remove(i);
                    if (top && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).resume();
                    }
                }
            }
            Intent started = shadowOf(app()).getNextStartedService();
            if (started != null) {
                changed = true;
                if (service == null) {
                    service = Robolectric.buildService(SoService.class, started).create();
                }
                service.withIntent(started).startCommand(0, 1);
            }
            // a stop with no service running does nothing
            Intent stopped = shadowOf(app()).getNextStoppedService();
            if (service != null && (stopped != null || shadowOf(service.get()).isStoppedBySelf())) {
                changed = true;
                service.destroy();
                service = null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets ms pass, on the main looper's clock and in real time for the app's threads. */
    public void advance(long ms) {
        for (long t = 0; t < ms; t += 20) {
            pause();
        }
    }

    private void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        settle();
    }

    /** Lets time pass until the condition holds, 15 s at the most. */
    public void until(BooleanSupplier condition) {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            pause();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out; screen: " + screen());
        }
    }

    public View view(String name) {
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        View view = front().findViewById(id);
        if (view == null && front() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) front()).getSupportFragmentManager().getFragments()) {
                if (view == null && f.getView() != null) {
                    view = f.getView().findViewById(id);
                }
            }
        }
        if (view == null) {
            throw new AssertionError("no view " + name + " on " + screen());
        }
        return view;
    }

    public String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    public void type(String name, String text) {
        ((TextView) view(name)).setText(text);
        settle();
    }

    public void click(String name) {
        view(name).performClick();
        settle();
    }

    /** Presses back; an exit that the app makes with System.exit ends it, not the run. */
    public void back() {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } catch (ExitTrap.Exit e) {
            ended = true;
        } finally {
            System.setSecurityManager(previous);
        }
        settle();
    }

    /** Answers the system's VPN consent screen the way the device does for the user. */
    public void vpn(boolean ok) {
        if (consent == null) {
            throw new AssertionError("no VPN consent asked for");
        }
        if (ok) {
            ShadowVpnService.setPrepareResult(null);
        }
        shadowOf(front()).receiveResult(consent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        consent = null;
        settle();
    }

    /** The texts of the toasts shown so far, the latest last. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
        }
        return texts;
    }

    public static String toast() {
        List<String> texts = toasts();
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** The current screen: the activity, its visible texts, the latest toast and any dialog. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        b.append(ended ? "app ended (System.exit)" : "activity: " + (front() == null ? null : front().getClass().getSimpleName()));
        if (front() != null && !ended) {
            b.append("\ntexts: ").append(texts(front().getWindow().getDecorView(), new ArrayList<String>()));
        }
        b.append("\ntoast: ").append(toast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            b.append("\ndialog: ").append(texts(dialog.getWindow().getDecorView(), new ArrayList<String>()));
        }
        return b.toString();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Turns the app's System.exit into an exception that back() reports as the app ending. */
    static final class ExitTrap extends SecurityManager {
        static final class Exit extends SecurityException {
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new Exit();
        }
    }

    /**
     * Robolectric's VpnService.Builder can't parse addresses on the JVM and establishes nothing:
     * this accepts the calls SoService makes and hands back one end of a pipe as the tunnel.
     */
    @Implements(VpnService.Builder.class)
    public static class ShadowVpnBuilder {
        @RealObject
        VpnService.Builder builder;

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            return builder;
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) {
            return builder;
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) {
            return builder;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws java.io.IOException {
            return ParcelFileDescriptor.createPipe()[0];
        }
    }
}
