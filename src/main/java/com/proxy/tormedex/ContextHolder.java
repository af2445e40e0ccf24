/*
 * Keeps the application Context and the front Activity in static fields. init stores the context
 * and registers ActivityTracker, whose resume and destroy callbacks set and clear the activity.
 * init must run first, since before it getContext returns null and getSessionName fails.
 */
package com.proxy.tormedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 保存应用的Context和前台的Activity
 */
final class ContextHolder {
    private static Context context;
    private static Activity activity;

    static void init(Context c) {
	// getApplicationContext gives the Application object, which is why the cast on the next line
	// holds.
	context = c.getApplicationContext();
	((Application) context).registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    static Context getContext() {
	return context;
    }

    /**
     * The activity in front: the last one resumed that has not been destroyed.
     */
    static Activity getActivity() {
	return activity;
    }

    /**
     * VPN Session名
     */
    static String getSessionName() {
	return context.getString(R.string.app_name);
    }

    static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityResumed(Activity a) {
	    activity = a;
	}

	@Override
	public void onActivityDestroyed(Activity a) {
	    // Only the tracked activity clears the field, so destroying a background activity after
	    // another has resumed leaves the front one in place.
	    if (activity == a) {
		activity = null;
	    }
	}

	@Override
	public void onActivityCreated(Activity a, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity a) {
	}

	@Override
	public void onActivityPaused(Activity a) {
	}

	@Override
	public void onActivityStopped(Activity a) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity a, Bundle outState) {
	}
    }
}
