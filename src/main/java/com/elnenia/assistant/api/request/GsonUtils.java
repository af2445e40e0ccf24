package com.elnenia.assistant.api.request;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public final class GsonUtils {

    public static <T> T fromJson(String json, Type typeOfT) {
        return GsonHolder.gson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader jsonReader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return GsonHolder.gson.fromJson(jsonReader, typeOfT);
    }

    private static final class GsonHolder {
        private static Gson gson = new Gson();
    }
}
