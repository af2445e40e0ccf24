/*
 * Handles the start screen's host-list download. A successful body is decoded into hosts, which
 * are stored on the fragment and in BaseUrlStore, and then the delayed move to the login screen is
 * scheduled.
 */
package com.elnenia.assistant.module.start.fragment;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import java.util.List;

import com.elnenia.assistant.config.BaseUrlStore;
import com.elnenia.assistant.util.CodecUtils;

final class DomainLoadCallback extends StringCallback {

  private final StartFragment fragment;
  private final String url;

  DomainLoadCallback(StartFragment fragment, String url) {
    this.fragment = fragment;
    this.url = url;
  }

  @Override
  public void onSuccess(String result, Call call, Response response) {
    List<String> hosts = CodecUtils.decodeHosts(result);
    fragment.domains = hosts;
    BaseUrlStore.saveBaseUrls(hosts);

    fragment.navigateToLogin();
  }


  @Override
  public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    // Only a failed URL containing "shanghai" falls back: it schedules navigation and retries the
    // fixed address. That address lacks the substring, so a second failure stops here.
    if (url.contains("shanghai")) {
      fragment.navigateToLogin();
      fragment.requestDomain("http://cdn.example/pc/youxi.png");
    }
  }
}
