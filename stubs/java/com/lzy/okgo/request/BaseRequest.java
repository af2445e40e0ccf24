// Stand-in for OkGo's request base: a tagged request run on OkHttp, results posted to the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    private Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Sets the method and body; GET by default. */
    protected Request.Builder method(Request.Builder builder) {
        return builder;
    }

    @SuppressWarnings("unchecked")
    public void execute(final AbsCallback callback) {
        callback.onBefore(this);
        final Handler main = new Handler(Looper.getMainLooper());
        Call call = OkGo.getInstance().getOkHttpClient().newCall(method(new Request.Builder().url(url)).tag(tag).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                try {
                    // In this stub every status outside 2xx goes to onError, whereas OkGo fails
                    // only 404 and 5xx and passes other codes to convertSuccess.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    fail(call, response, e);
                    return;
                }
                main.post(() -> {
                    if (!call.isCanceled()) callback.onSuccess(result, call, response);
                });
            }

            private void fail(Call call, Response response, Exception e) {
                main.post(() -> {
                    if (!call.isCanceled()) callback.onError(call, response, e);
                });
            }
        });
    }
}
