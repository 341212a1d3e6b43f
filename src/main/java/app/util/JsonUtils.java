package app.util;

import com.google.gson.Gson;

/** JSON through Gson. */
public final class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    /** The value that the JSON holds, or null for null text. */
    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
