// Stand-in for OkGo's entry point: settings, common headers and cancelling by tag, on one OkHttpClient.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkGo {

    private static Application context;
    private static OkGo instance;

    private final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private volatile int retryCount;
    /**
     * The client starts with OkHttp's 10-second default timeouts until the setters run, whereas
     * OkGo's own client starts at 60 seconds.
     */
    private volatile OkHttpClient client = new OkHttpClient.Builder().addInterceptor(this::intercept).build();

    public static void init(Application app) {
        context = app;
    }

    public static Application getContext() {
        // This stub gives null when init has not run, whereas OkGo throws an IllegalStateException
        // in that case.
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public OkGo setConnectTimeout(long ms) {
        client = client.newBuilder().connectTimeout(ms, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setReadTimeOut(long ms) {
        client = client.newBuilder().readTimeout(ms, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setWriteTimeOut(long ms) {
        client = client.newBuilder().writeTimeout(ms, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore store) {
        client = client.newBuilder().cookieJar(store).build();
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.putAll(headers.headersMap);
        }
        return this;
    }

    // Rebuilt clients share one dispatcher, so this sees every call.
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    // Adds the common headers, then retries failed IO up to retryCount times.
    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        synchronized (commonHeaders) {
            for (Map.Entry<String, String> e : commonHeaders.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        Request request = builder.build();
        for (int i = 0; ; i++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (i >= retryCount || chain.call().isCanceled()) throw e;
            }
        }
    }
}
