/*
 * Builds the common HTTP headers sent with API requests: app package, platform, session id, app
 * version and language.
 */
package com.elnenia.assistant.config;

import com.lzy.okgo.model.HttpHeaders;
import com.elnenia.assistant.AppContext;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.util.language.LanguageManager;

public final class HeaderFactory {


    public static HttpHeaders buildHeaders() {
        int checkedId = LanguageManager.getInstance().getLanguageType();
        String lang;
        // Language type 1 maps to "en"; 2 and every other value fall through to "cn".
        switch (checkedId) {
            case 1:
                lang = "en";
                break;
            case 2:
            default:
                lang = "cn";
                break;
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("appcode", AppContext.getInstance().getPackageName());
        headers.put("platform", "android");
        // Read on each call, so the header carries the session id current at build time.
        headers.put("session-id", AccountModel.getInstance().getSessionId());
        headers.put("version", AppContext.getInstance().getAppVersion());
        headers.put("lang", lang);
        return headers;
    }
}
