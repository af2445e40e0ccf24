// Stand-in for OkGo's persistent cookie store: a CookieJar kept in the "okgo_cookie" SharedPreferences.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Unlike OkGo's PersistentCookieStore, which implements OkGo's own CookieStore interface and
 * reaches OkHttp through a CookieJarImpl wrapper, this stub is the CookieJar itself.
 */
public class PersistentCookieStore implements CookieJar {

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieStore() {
        prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        // Each value is the cookie in Set-Cookie form, read back against its own domain.
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String value = String.valueOf(e.getValue());
            String domain = e.getKey().substring(e.getKey().lastIndexOf('@') + 1);
            HttpUrl url = HttpUrl.parse("https://" + domain + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, value);
            if (cookie != null) cookies.put(e.getKey(), cookie);
        }
        dropExpired();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : list) {
            String key = cookie.name() + "|" + cookie.path() + "@" + cookie.domain();
            cookies.put(key, cookie);
            editor.putString(key, cookie.toString());
        }
        editor.apply();
        dropExpired();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        dropExpired();
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            if (cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private void dropExpired() {
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().expiresAt() <= now) {
                it.remove();
                editor.remove(e.getKey());
            }
        }
        editor.apply();
    }
}
