/*
 * Reports and applies the locale of the stored application Context, or the JVM default before init
 * is called. getLanguageType reduces that locale to 1 or 2, and applyLocale returns a Context
 * built with it.
 */
package com.elnenia.assistant.util.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 语言管理，跟随系统语言
 */
public final class LanguageManager {

    private static LanguageManager instance;

    private Context context;

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public static void init(Context context) {
        // Storing the application context means the singleton holds no activity.
        getInstance().context = context.getApplicationContext();
    }

    /**
     * 当前语言类型
     *
     * @return 1 英文，2 中文
     */
    public int getLanguageType() {
        // Only the language part is compared: en-US and en-GB give 1, while zh-CN or fr-FR give 2.
        return Locale.ENGLISH.getLanguage().equals(getLocale().getLanguage()) ? 1 : 2;
    }

    private Locale getLocale() {
        return context == null ? Locale.getDefault() : context.getResources().getConfiguration().locale;
    }

    /**
     * 为页面设置当前语言
     *
     * @return 使用当前语言的Context
     */
    public static Context applyLocale(Context context) {
        // Copying the current configuration keeps its other settings and changes only the locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getInstance().getLocale());
        return context.createConfigurationContext(config);
    }
}
