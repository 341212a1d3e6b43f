// Stand-in for Gson's JsonElement under its minified name: holds a com.google.gson.JsonElement.
package p5;

import com.google.gson.JsonElement;

public final class p_2 {
    public final JsonElement element;

    p_2(JsonElement element) {
        this.element = element;
    }
}
