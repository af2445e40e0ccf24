/*
 * Reacts to proxy state changes for the home screen. The transitional states only toast.
 * DISCONNECTED resets the views and either shows the connecting state again or stops the spinner,
 * CONNECTED swaps the panels and requests line details, and FAIILED reports the error. It reads
 * and writes the fragment's views, nasIp, rotateAnimation and restartRequested directly.
 */
package com.elnenia.assistant.module.home.fragment;

import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.proxy.tormedex.SoError;
import com.proxy.tormedex.SoListener;
import com.proxy.tormedex.SoState;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.config.HeaderFactory;
import com.elnenia.assistant.util.CodecUtils;
import com.elnenia.assistant.util.ErrorToaster;
import com.elnenia.assistant.util.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 代理状态监听
 */
final class SoStateListener implements SoListener {

    final HomeFragment fragment;

    SoStateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * on state change.
     *
     * @param state
     * @param e
     */
    @Override
    public void proxyState(SoState state, SoError e) {
        switch (state) {
            case CONNECTING:
                ErrorToaster.show("连接中...");
                break;
            case DISCONNECTING:
                ErrorToaster.show("断开中...");
                break;
            case DISCONNECTED:
                fragment.mTvHomeStatus.setText("暂未连接");
                fragment.mTvHomeIp.setText("--.--.--.--");
                fragment.mTvHomeNum.setText("0个");
                fragment.mTvHomeArea.setText("-- --");
                // On disconnect the connect panel comes back and mLlHomeRest hides; CONNECTED does
                // the reverse.
                fragment.mRlHomeChange.setVisibility(View.VISIBLE);
                fragment.mLlHomeRest.setVisibility(View.GONE);
                ErrorToaster.show("已断开");
                // The flag comes from the reset click and is consumed here, so only the first
                // DISCONNECTED after a reset shows the connecting state.
                if (fragment.restartRequested) {
                    //重新连接线路
                    fragment.restartRequested = false;
                    fragment.showConnecting();
                } else {
                    //停止动画
                    if (fragment.rotateAnimation != null) {
                        fragment.mIvHomeCenter.clearAnimation();
                    }
                }
                break;
            case CONNECTED: {
                ErrorToaster.show("已连接");
                fragment.mTvHomeStatus.setText("已连接");

                // The lookup carries username, agreement, time, local ip, nas ip, platform and
                // client, and the sign is computed by CodecUtils.signParams over these same
                // fields.
                String localIp = CodecUtils.getLocalIpAddress();
                Long time = TimeUtils.getNowMills();

                Map<String, String> params = new HashMap<String, String>();
                params.put("username", AccountModel.getInstance().getName());
                params.put("agreement", "ss");
                params.put("time", String.valueOf(time));
                params.put("local_ip", localIp);
                params.put("nas_ip", fragment.nasIp);
                params.put("platform", "zhima");
                params.put("client", "android");
                String sign = CodecUtils.signParams(params);

                // The common headers are added before the post, so the lookup request carries
                // them.
                OkGo.getInstance().addCommonHeaders(HeaderFactory.buildHeaders());
                // The request is tagged with the fragment, so OkGo can cancel it by that tag, and
                // the response goes to LineInfoCallback.
                OkGo.post("http://lookup.example?username=" + AccountModel.getInstance().getName() + "&client=android&platform=zhima" +
                        "&&nas_ip=" + fragment.nasIp + "&local_ip=" + localIp + "&agreement=ss&time=" + time + "&sign=" + sign).tag(fragment).execute(new LineInfoCallback(fragment));
                //清除动画
                if (fragment.rotateAnimation != null) {
                    fragment.mIvHomeCenter.clearAnimation();
                }
                fragment.mRlHomeChange.setVisibility(View.GONE);
                fragment.mLlHomeRest.setVisibility(View.VISIBLE);
                break;
            }
            case FAIILED:
                // A code of 0 gets no code toast; any other code shows both the code and the
                // message, and the message is toasted once more below in every case.
                if (e.getCode() != 0) {
                    ErrorToaster.show("code: " + e.getCode() + ", msg: " + e.getMsg());
                }
                ToastUtils.show(e.getMsg());
                break;
            default:
                break;
        }
    }
}
