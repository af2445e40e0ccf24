/*
 * Hosts the home screen, giving HomeFragment to the base activity as its first fragment. It also
 * takes over the Back key, so that one press only shows a hint and a second press within two
 * seconds finishes the activity and exits the process.
 */
package com.elnenia.assistant.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.elnenia.assistant.R;
import com.elnenia.assistant.base.BaseCommonActivity;
import com.elnenia.assistant.base.BaseFragment;
import com.elnenia.assistant.module.home.fragment.HomeFragment;
import com.elnenia.assistant.util.toast.ToastUtils;

/**
 * @description: 首页框架
 */
public class HomeActivity extends BaseCommonActivity {

    /*首次按返回键的时刻*/
    private long lastBackPressTime = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    protected final BaseFragment getFirstFragment() {
        return HomeFragment.newInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            /*当前按返回键时刻*/
            long currentTime = System.currentTimeMillis();

            // Example: a first press at 10000 ms with lastBackPressTime 0 shows the toast and
            // stores 10000; a second press at 11500 ms is within 2000 ms and exits.
            if (currentTime - lastBackPressTime > 2000L) {

                /*展示Toast提示*/
                ToastUtils.show(getResources().getString(R.string.tips_exit_out));

                /*更新首次按退出键的时刻*/
                lastBackPressTime = System.currentTimeMillis();
            } else {
                /*在2秒之内再次点击退出键，退出程序*/
                finish();
                System.exit(0);
            }
            // Returning true consumes every Back press, so the default handling never closes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
