/*
 * Handles a successful logout request: it toasts the server message, clears the cached account,
 * sends the dialog's activity to the login page (which finishes that activity) and then dismisses
 * the dialog.
 */
package com.elnenia.assistant.module.home.dialog;

import com.elnenia.assistant.api.BaseResponse;
import com.elnenia.assistant.api.callback.ApiCallback;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.module.UIHelper;
import com.elnenia.assistant.util.toast.ToastUtils;

/**
 * @description: 请求回调
 */
final class LoginOutCallback extends ApiCallback<BaseResponse<Void>> {
    final LoginOutDialogFragment fragment;

    LoginOutCallback(LoginOutDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(BaseResponse<Void> baseResponse) {
        ToastUtils.show(baseResponse.msg);

        //清除登录信息
        AccountModel.getInstance().clearCache();
        //跳转到登录页
        UIHelper.goLoginPage(fragment.getActivity());
        // getActivity() above must still return the host activity when this runs, because
        // goLoginPage calls methods on it directly.
        fragment.dismiss();

    }

}
