// Stand-in for Gson's JsonTreeReader under its minified name: reads the JSON tree of a p_2.
package s5;

import com.google.gson.JsonElement;

public final class f_2 {
    public final JsonElement element;

    public f_2(p5.p_2 element) {
        this.element = element.element;
    }
}
