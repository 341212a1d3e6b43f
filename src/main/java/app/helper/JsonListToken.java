package app.helper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The type of a JSON array read as its elements' JSON trees. */
public final class JsonListToken extends w5.a_2<ArrayList<p5.p_2>> {
    public JsonListToken() {
        super(TypeToken.getParameterized(ArrayList.class, p5.p_2.class).getType());
    }
}
