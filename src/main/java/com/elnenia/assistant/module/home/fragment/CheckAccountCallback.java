/*
 * First step of connecting. When the account check succeeds, it posts a JSON request for a random
 * server and hands the reply to RandServerCallback; when it fails, it stops the spinner and puts
 * the home screen back to its disconnected placeholders.
 */
package com.elnenia.assistant.module.home.fragment;

import com.elnenia.assistant.api.BaseResponse;
import com.elnenia.assistant.api.callback.ApiCallback;
import com.elnenia.assistant.api.request.ApiRequest;
import com.elnenia.assistant.model.AccountModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

final class CheckAccountCallback extends ApiCallback<BaseResponse<Void>> {
    final HomeFragment fragment;

    CheckAccountCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleError(Response response, Exception e) {
        // rotateAnimation is set only by showConnecting, so a null value means no spinner was
        // started and there is nothing to clear.
        if (fragment.rotateAnimation != null) {
            fragment.mIvHomeCenter.clearAnimation();
        }
        fragment.mTvHomeStatus.setText("暂未连接");
        fragment.mTvHomeIp.setText("--.--.--.--");
        fragment.mTvHomeNum.setText("0个");
        fragment.mTvHomeArea.setText("-- --");
        super.handleError(response, e);
    }

    @Override
    public void onData(BaseResponse<Void> response) {
        // The session id comes from the cached account and goes into the session-id field next to
        // the fixed platform value.
        String sessionId = AccountModel.getInstance().getSessionId();
        RandServerCallback callback = new RandServerCallback(fragment);
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("session-id", sessionId);
        ApiRequest.postJson("appapi/server/get_rand_srv_new", params, callback, fragment, true);
    }
}
