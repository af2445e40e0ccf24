/*
 * Static navigation helpers for activities. Both page switches start the target activity and then
 * finish the caller, so Back does not return to it, and the logout helper shows at most one logout
 * dialog per fragment manager.
 */
package com.elnenia.assistant.module;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.elnenia.assistant.module.home.activity.HomeActivity;
import com.elnenia.assistant.module.home.dialog.LoginOutDialogFragment;
import com.elnenia.assistant.module.login.activity.LoginActivity;

/**
 * @description: 页面跳转辅助类
 */
public class UIHelper {

    public static final String TYPE = "type";

    public static final String LOGIN_OUT = "login_out";


    /**
     * 跳转到登录页
     *
     * @param activity
     */
    public static void goLoginPage(Activity activity) {
        activity.startActivity(LoginActivity.newIntent(activity));
        activity.finish();
    }

    /**
     * 跳转到首页
     *
     * @param activity
     */
    public static void showHomePage(Activity activity) {
        activity.startActivity(HomeActivity.createIntent(activity));
        activity.finish();
    }

    /**
     * 弹出退出登录对话框
     *
     * @param activity
     */
    public static void showLoginOutDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Looking the dialog up by the LOGIN_OUT tag stops repeated taps from stacking dialogs; a
        // new one is created and shown under that tag only when none is found.
        Fragment fragment = fm.findFragmentByTag(LOGIN_OUT);
        if (fragment == null) {
            LoginOutDialogFragment dialogFragment = LoginOutDialogFragment.newInstance();
            dialogFragment.show(fm, LOGIN_OUT);
        }
    }

}
