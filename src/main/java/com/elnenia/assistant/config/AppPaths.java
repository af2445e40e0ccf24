/*
 * Holds the base URL, read from BaseUrlStore when this class loads, and the assistant directory on
 * external storage.
 */
package com.elnenia.assistant.config;

import android.os.Environment;

public final  class AppPaths {

    public static String baseUrl = BaseUrlStore.getBaseUrl();
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/assistant/";
}
