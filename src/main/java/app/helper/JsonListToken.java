package app.helper;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The type of a JSON array read as its elements' JSON trees. */
public final class JsonListToken extends TypeToken<ArrayList<JsonElement>> {
}
