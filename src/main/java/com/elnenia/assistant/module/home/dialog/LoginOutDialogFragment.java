/*
 * Shows a confirm-or-cancel logout dialog. onCreateView inflates the layout and binds the views
 * with ButterKnife. The bound click handler either posts the logout request or dismisses the
 * dialog, and onDestroy releases the binding.
 */
package com.elnenia.assistant.module.home.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnenia.assistant.R;
import com.elnenia.assistant.api.request.ApiRequest;

/**
 * @description: 退出登录对话框
 */
public class LoginOutDialogFragment extends DialogFragment {

    @BindView(R.id.rl_login_out)
    RelativeLayout mRlLoginOut;

    private Unbinder unbinder;

    public static LoginOutDialogFragment newInstance() {
        Bundle args = new Bundle();
        LoginOutDialogFragment fragment = new LoginOutDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_login_out, container, false);
        // The Unbinder kept here is released in onDestroy, so onDestroy expects onCreateView to
        // have run.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.rl_login_out, R.id.rl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_out:
                //退出登录
                ApiRequest.post("appapi/login/logout", new LoginOutCallback(this), this);
                break;
            case R.id.rl_cancel:
                dismiss();
                break;
            // Only the two bound ids are routed to this method, so the default branch does
            // nothing.
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除ButterKnife绑定
        unbinder.unbind();
    }
}
