/*
 * Drives the login form: initView fetches the host list and pre-fills the fields from the cached
 * account, while the submit button validates the input and posts the credentials. When the host
 * list arrives, onDomainLoaded stores it in domains and BaseUrlStore. If a cached name exists and
 * the list is non-empty, it then logs in automatically. DomainCallback and LoginCallback call back
 * into requestDomain, onDomainLoaded and login.
 */
package com.elnenia.assistant.module.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.okgo.OkGo;
import com.elnenia.assistant.R;
import com.elnenia.assistant.api.request.ApiRequest;
import com.elnenia.assistant.base.BaseLoadingFragment;
import com.elnenia.assistant.config.BaseUrlStore;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.util.CodecUtils;
import com.elnenia.assistant.util.ErrorToaster;
import com.elnenia.assistant.util.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginFragment extends BaseLoadingFragment {

    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_login;
    }


    @Override
    protected final void initView(View view) {
        super.initView(view);
        String url = "http://cdn.example/pc/youxi.png";
        requestDomain(url);

        // Both fields must be non-empty; a cached name without a password leaves the form blank.
        if (ObjectUtils.isNotEmpty(AccountModel.getInstance().getName()) &&
            ObjectUtils.isNotEmpty(AccountModel.getInstance().getPassword())) {
            mEtLoginPhone.setText(AccountModel.getInstance().getName());
            mEtLoginPassword.setText(AccountModel.getInstance().getPassword());
        }
    }


    /**
     * An empty field shows a toast and returns before the loading indicator appears, so no request
     * is sent.
     */
    @OnClick(R.id.tv_login_submit)
    public void onViewClicked() {
        String username = mEtLoginPhone.getText().toString();
        String password = mEtLoginPassword.getText().toString();
        if (ObjectUtils.isEmpty(username)) {
            ToastUtils.show("请输入用户名");
            return;
        }
        if (ObjectUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        showLoading("登录中...");
        login(username, password);
    }


    /**
     * 加载域名
     */
    List<String> domains;

    /**
     * Appends the current time in milliseconds as a t query, so each request URL differs and no
     * cached copy is returned. The callback keeps the bare url for its fallback check, and the
     * "base" tag groups these requests for OkGo's tag-based cancellation.
     */
    void requestDomain(String url) {
        String fullUrl = url + "?t=" + String.valueOf(System.currentTimeMillis());
        OkGo.<String>get(fullUrl).tag("base")
                .execute(new DomainCallback(this, url));
    }

    void login(String username, String password) {
        final LoginCallback callback = new LoginCallback(this, username, password);
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        // Success and failure both reach LoginCallback, which hides the loading indicator that the
        // caller showed.
        ApiRequest.postJson("appapi/login/index", params, callback, this, false);
    }

    void onDomainLoaded(String result) {
        ErrorToaster.show("域名：" + result);
        List<String> configs = CodecUtils.decodeHosts(result);
        domains = configs;
        BaseUrlStore.saveBaseUrls(configs);
        // auto-login with the cached account once a domain is known
        if (ObjectUtils.isNotEmpty(AccountModel.getInstance().getName())) {
            // Only the cached name is checked; the cached password is sent as stored, and an empty
            // decoded list skips auto-login.
            if (!domains.isEmpty()) {
                showLoading("登录中...");
                login(AccountModel.getInstance().getName(), AccountModel.getInstance().getPassword());
            }
        }
    }
}
