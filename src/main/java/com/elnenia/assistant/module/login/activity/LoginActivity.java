/*
 * Hosts the login screen: the base activity shows the fragment returned by getFirstFragment, which
 * here is always a new LoginFragment.
 */
package com.elnenia.assistant.module.login.activity;

import android.content.Context;
import android.content.Intent;

import com.elnenia.assistant.base.BaseCommonActivity;
import com.elnenia.assistant.base.BaseFragment;
import com.elnenia.assistant.module.login.fragment.LoginFragment;

public class LoginActivity extends BaseCommonActivity {


    /**
     * Builds an explicit intent; callers start it themselves.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected final BaseFragment getFirstFragment() {
        return LoginFragment.newInstance();
    }
}
