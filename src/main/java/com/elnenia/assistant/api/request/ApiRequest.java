package com.elnenia.assistant.api.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.elnenia.assistant.AppContext;
import com.elnenia.assistant.api.callback.JsonCallback;
import com.elnenia.assistant.config.AppPaths;
import com.elnenia.assistant.config.HeaderFactory;
import com.elnenia.assistant.util.language.LanguageManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * api请求
 */

public final class ApiRequest {

    public static void postJson(String url, Map<String, String> params, JsonCallback callback, Object tag, boolean commonHeader) {
        JSONObject jsonObject = new JSONObject(params);

        OkGo.getInstance().addCommonHeaders(buildHeaders(commonHeader));
        PostRequest request = OkGo.<String>post(buildUrl(url))
                .tag(tag)
                .upJson(jsonObject);

        request.execute(callback);
    }

    public static void post(String url, JsonCallback callback, Object tag) {
        OkGo.getInstance().addCommonHeaders(buildHeaders(true));
        PostRequest request = OkGo.<String>post(buildUrl(url))
                .tag(tag);

        request.execute(callback);
    }

    /**
     * 创建请求头
     *
     * @return API请求头
     */
    private static HttpHeaders buildHeaders(boolean isH5) {
        if (isH5) {
            return HeaderFactory.buildHeaders();
        } else {
            int languageType = LanguageManager.getInstance().getLanguageType();
            String language;
            if (languageType == 2) {
                language = "cn";
            } else if (languageType == 1) {
                language = "en";
            } else {
                language = "cn";
            }
            HttpHeaders headers = new HttpHeaders();
            headers.put("appcode", AppContext.getInstance().getPackageName());
            headers.put("platform", "android");
            headers.put("session-id", "");
            headers.put("version", AppContext.getInstance().getAppVersion());
            headers.put("lang", language);

            return headers;
        }

    }

    private static String buildUrl(String action) {
        return AppPaths.baseUrl + action;
    }
}
