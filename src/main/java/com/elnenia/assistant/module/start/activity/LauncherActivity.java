/*
 * Shows the start screen fragment and routes key presses to StartFragment.handleBackKey, which
 * reports a back press as handled.
 */
package com.elnenia.assistant.module.start.activity;

import android.view.KeyEvent;

import com.elnenia.assistant.base.BaseCommonActivity;
import com.elnenia.assistant.base.BaseFragment;
import com.elnenia.assistant.module.start.fragment.StartFragment;

public class LauncherActivity extends BaseCommonActivity {

    private BaseFragment fragment;
    @Override
    protected final BaseFragment getFirstFragment() {
        fragment = StartFragment.newInstance();
        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The field is null until getFirstFragment runs. In that case, and for any key other than
        // a back press, false is returned without calling super.
        if (fragment instanceof StartFragment) {
            return StartFragment.handleBackKey(keyCode, event);
        }
        return false;
    }
}
