/*
 * Gathers static helpers that share one field, application. It must be set before any store call,
 * because store fetches that application's SharedPreferences on every use. putValue and putString
 * write to the store, getStoredString reads it and removeKey deletes from it. findChildViewById
 * serves the view bindings, and folderSize sums file sizes.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.io.File;

/**
 * App-wide helpers: the key-value store (SharedPreferences of the application that MyApp hands
 * in), view lookup for the bindings, and folder sizes.
 */
public final class AppUtils {
    public static Application application;
    /** Pinyin writes ü as v, for the contact search. */
    public static HanyuPinyinVCharType vCharType = HanyuPinyinVCharType.WITH_V;

    private static SharedPreferences store() {
        // The file is private to this app, and every helper opens the same named file.
        return application.getSharedPreferences("watch_store", Context.MODE_PRIVATE);
    }

    /** Stores the value as JSON. */
    public static void putValue(String key, Object value) {
        // Values written here are JSON text, so they are read back with getStoredString and then
        // JsonUtils.fromJson.
        putString(key, JsonUtils.toJson(value));
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        store().edit().putString(key, value).apply();
    }

    /** The stored text, or null when the key is not set. */
    public static String getStoredString(String key) {
        return store().getString(key, null);
    }

    public static void removeKey(String key) {
        store().edit().remove(key).apply();
    }

    /** Finds the view with the id below the root's children, or null. */
    public static View findChildViewById(View root, int id) {
        // A plain view has no children to search.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Children are tried in order and the first match wins; the root itself is never
            // checked against the id.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The bytes of every file below the folder. */
    public static long folderSize(File folder) {
        long size = 0;
        for (File file : folder.listFiles()) {
            // Recurses into subfolders, and each file adds its length in bytes.
            size += file.isDirectory() ? folderSize(file) : file.length();
        }
        return size;
    }
}
