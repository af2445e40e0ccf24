/*
 * Stores a list of base URLs as JSON in SharedPreferences and serves the first one, with a
 * trailing slash, from an in-memory cache.
 */
package com.elnenia.assistant.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.elnenia.assistant.AppContext;

import java.util.List;

public class BaseUrlStore {

    /**
     * Captured when the class loads, so AppContext.onCreate must have set its instance before
     * then.
     */
    private static Context context = AppContext.getInstance();

    /**
     * 保存base url列表
     */
    public static void saveBaseUrls(List<String> baseUrls) {
        SharedPreferences sp = context.getSharedPreferences("sp_base_url", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(baseUrls);
        sp.edit().putString("sp_base_url_list", json).apply();
    }

    private static String cachedBaseUrl;

    /**
     * 从base url列表里取第一个baseurl并缓存
     */
    public static String getBaseUrl() {
        if (null == cachedBaseUrl) {

            synchronized(BaseUrlStore.class) {
                SharedPreferences sp = context.getSharedPreferences("sp_base_url", Context.MODE_PRIVATE);
                String json = sp.getString("sp_base_url_list", "");
                Gson gson = new Gson();
                List<String> baseUrls = gson.fromJson(json, new BaseUrlListType().getType());
                cachedBaseUrl = baseUrls.get(0) + "/";
            }

        }
        return cachedBaseUrl;
    }
}
