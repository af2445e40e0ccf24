package com.elnenia.assistant.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础fragment
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity activity;
    protected View rootView;
    protected Bundle arguments;

    private InputMethodManager inputMethodManager;
    private Unbinder unbinder;

    /**
     * true 时在onPause中隐藏软键盘
     */
    private boolean hideKeyboardOnPause = false;


    /**
     * 当前fragment对应的layout id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof BaseActivity)) {
            throw new RuntimeException(context.toString() + "must extends BaseActivity!");
        }
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        return rootView;
    }


    /**
     * Fragment中的View初始化,子Fragment可以有选择的重载此方法
     *
     * @param rootView 需要初始化的View
     */
    protected void initView(View rootView) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hideKeyboardOnPause && getView() != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        arguments = null;

        // 解除ButterKnife绑定
        unbinder.unbind();
    }
}
