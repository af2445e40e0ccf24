/*
 * Takes the server chosen by the random-server request and stores it on the fragment as ipEntity
 * and as an "ip:port" nasIp. It then starts SoProxy with the account id as user and the radius
 * value as password.
 */
package com.elnenia.assistant.module.home.fragment;

import com.proxy.tormedex.SoProxy;
import com.elnenia.assistant.api.BaseResponse;
import com.elnenia.assistant.api.callback.ApiCallback;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.model.entity.IpEntity;
import com.elnenia.assistant.util.ErrorToaster;

final class RandServerCallback extends ApiCallback<BaseResponse<IpEntity>> {
    final HomeFragment fragment;

    RandServerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(BaseResponse<IpEntity> baseResponse) {
        fragment.ipEntity = baseResponse.data;
        fragment.nasIp = fragment.ipEntity.getIp() + ":" + fragment.ipEntity.getPort();
        String user = AccountModel.getInstance().getId() + "";
        String pwd = AccountModel.getInstance().getRadius();
        // The toast shows the user and server but masks the radius value.
        ErrorToaster.show("用户名：" + user + "  Radius：******  IP：" + fragment.nasIp);
        SoProxy.getInstance().startProxy(user, pwd, fragment.nasIp);
    }
}
