package com.elnenia.assistant.module.start.fragment;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import java.util.Arrays;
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
    int begin = result.indexOf("5B2D3E");
    int end = result.indexOf("3C2D5D");

    String meta = result.substring(begin, end);
    meta = meta.substring(6, meta.length());

    StringBuilder builder1 = new StringBuilder();
    StringBuilder builder2 = new StringBuilder();

    // the payload between the markers is hex-encoded, two digits per character
    for (int i = 0; i < meta.length() - 1; i += 2) {
      String temp = meta.substring(i, i + 2);
      int ux = Integer.parseInt(temp, 16);
      builder1.append((char) ux);
      builder2.append(ux);
    }

    String key = builder1.toString();
    String decoded = CodecUtils.decode(key);
    List<String> hosts = Arrays.asList(decoded.split("\\|"));
    fragment.domains = hosts;
    BaseUrlStore.saveBaseUrls(hosts);

    fragment.navigateToLogin();
  }


  @Override
  public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    if (url.contains("shanghai")) {
      fragment.navigateToLogin();
      fragment.requestDomain("http://cdn.example/pc/youxi.png");
    }
  }
}
