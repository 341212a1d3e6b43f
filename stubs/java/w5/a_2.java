// Stand-in for Gson's TypeToken under its minified name: the type to read, in field b.
package w5;

import java.lang.reflect.Type;

public class a_2<T> {
    public final Type b;

    public a_2(Type type) {
        b = type;
    }
}
