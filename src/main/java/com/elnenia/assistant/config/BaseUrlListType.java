/*
 * Captures List<String> as a runtime Type so Gson can deserialize the stored URL list.
 */
package com.elnenia.assistant.config;

import java.util.List;

final class BaseUrlListType extends com.google.gson.reflect.TypeToken<List<String>> {
}
