package com.elnenia.assistant.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.elnenia.assistant.ActivityStack;
import com.elnenia.assistant.util.language.LanguageManager;

/**
 * 基础activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 控制系统状态栏颜色
     */
    protected ImmersionBar immersionBar;
    /**
     * 返回键可点击
     */
    private boolean backPressed = true;

    /**
     * 获取当前Activity的布局文件id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().push(this);

        setContentView(getLayoutId());
        ButterKnife.bind(this);

        immersionBar = ImmersionBar.with(this);
        immersionBar.b();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        newBase = LanguageManager.applyLocale(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (inputMethodManager != null) inputMethodManager = null;
        if (immersionBar != null) {
            immersionBar.c();
        }

        ActivityStack.getInstance().remove(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !backPressed) {
            backPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private InputMethodManager inputMethodManager;

    @Override
    public void finish() {
        super.finish();
        // 关闭activity键盘输入法
        View focusView = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (focusView != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
