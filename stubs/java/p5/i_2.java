// Stand-in for Gson under its minified name: hands on to com.google.gson.Gson.
package p5;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

/** Reads JSON with the given Gson; a p_2 in the wanted type is read as the JSON tree there. */
public final class i_2 {
    private final Gson gson;

    public i_2(Gson gson) {
        this.gson = gson.newBuilder()
                .registerTypeAdapter(p_2.class, (JsonDeserializer<p_2>) (json, type, context) -> new p_2(json)).create();
    }

    /** fromJson(String, TypeToken). */
    public <T> T b(String json, w5.a_2<T> type) {
        return gson.fromJson(json, type.b);
    }

    /** fromJson(JsonReader, TypeToken). */
    public <T> T c(s5.f_2 reader, w5.a_2<T> type) {
        return gson.fromJson(reader.element, type.b);
    }
}
