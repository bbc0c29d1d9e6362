// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): JSON helpers over Gson;
// jsonStringFromFile gives a file's text, or null when it cannot be read.
package com.galravan.camera.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

public final class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();
    private final Gson gson = new Gson();

    private JsonUtil() {
    }

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public String jsonStringFromFile(Context context, String path) {
        try {
            return FileUtil.readString(new File(path));
        } catch (IOException e) {
            return null;
        }
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
