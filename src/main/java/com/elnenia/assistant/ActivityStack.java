/*
 * Keeps one process-wide Stack of Activity objects that callers push onto and remove from. The
 * stack is created lazily by getInstance, so getInstance must be called before push or remove.
 */
package com.elnenia.assistant;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStack {


    /**
     * 实例
     */
    private static ActivityStack instance;

    /**
     * 当前程序的activity栈
     */
    private static Stack<Activity> activities;

    private ActivityStack() {
    }

    //单例模式
    public static ActivityStack getInstance(){
        if(instance == null){
            instance = new ActivityStack();
        }
        if(activities == null){
            activities = new Stack<>();
        }
        return instance;
    }

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        // Null activities and activities not in the stack are ignored, and Stack.remove deletes
        // only the first matching entry.
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
