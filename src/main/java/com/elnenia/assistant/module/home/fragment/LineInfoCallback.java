/*
 * Parses the line lookup response with Gson. If a LineEntity results, it shows that entity's ip,
 * the account's line count and its province and city on the home screen; if the data cannot be
 * parsed, it prints the stack trace and leaves the screen unchanged.
 */
package com.elnenia.assistant.module.home.fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.model.entity.LineEntity;

import okhttp3.Call;
import okhttp3.Response;

final class LineInfoCallback extends StringCallback {
    final HomeFragment fragment;

    LineInfoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, Call call, Response response) {
        Gson gson = new Gson();
        LineEntity entity = null;
        try {
            entity = gson.fromJson(data, LineEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isNotEmpty is false for null, which covers both a parse exception and an empty body that
        // Gson maps to null.
        if (ObjectUtils.isNotEmpty(entity)) {
            //ip设置
            fragment.mTvHomeIp.setText(entity.getIp());
            //线路数量设置
            fragment.mTvHomeNum.setText(AccountModel.getInstance().getNum() + "个");
            //地址位置设置
            fragment.mTvHomeArea.setText(entity.getProvince() + " " + entity.getCity());
        }
    }
}
