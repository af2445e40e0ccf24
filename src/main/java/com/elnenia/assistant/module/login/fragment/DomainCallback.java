/*
 * Handles the host-list download for the login screen. A successful body goes to
 * LoginFragment.onDomainLoaded; on failure, the fixed address is requested again, but only when
 * the failed URL contains "shanghai".
 */
package com.elnenia.assistant.module.login.fragment;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

final class DomainCallback extends StringCallback {

  private final LoginFragment fragment;
  /**
   * Holds the address without the timestamp query, so the substring test in onError sees the bare
   * address.
   */
  private final String url;

  DomainCallback(LoginFragment fragment, String url) {
    this.fragment = fragment;
    this.url = url;
  }

  @Override
  public void onSuccess(String result, Call call, Response response) {
    fragment.onDomainLoaded(result);
  }

  @Override
  public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    if (url.contains("shanghai")) {
      fragment.requestDomain("http://cdn.example/pc/youxi.png");
    }

  }
}
