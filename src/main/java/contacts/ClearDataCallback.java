/*
 * Confirm handler that empties the internal and external caches, closes and deletes the health
 * database, drops the last stored readings and redraws the device tab.
 */
package contacts;

import android.content.Context;

import com.melrolio.watch.room.HealthDatabase;

import java.io.File;

import app.dialog.DialogFactory;
import app.health.DeviceFragment;
import app.util.AppUtils;

/**
 * The device tab's clear-data popup (mode 2, the only one): deletes the cache and the stored health data (the
 * database and the last values), then shows the new cache size.
 */
public final class ClearDataCallback implements DialogFactory.ConfirmCallback {
    public final DeviceFragment fragment;

    public ClearDataCallback(DeviceFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Context context = fragment.getContext();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (HealthDatabase.instance != null) {
            // Closed before deletion, so no open handle points at the removed file.
            HealthDatabase.instance.close();
        }
        context.deleteDatabase("health.db");
        for (String key : new String[]{"KEY_LAST_HEART", "KEY_LAST_STEP", "KEY_LAST_BLOOD"}) {
            AppUtils.removeKey(key);
        }
        // Redraws the tab with the emptied data and the new cache size.
        fragment.setupViews();
    }

    private static void deleteContents(File folder) {
        // A null folder, a plain file or an unreadable directory gives null and is skipped, which
        // ends the recursion.
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first because File.delete cannot remove a directory that is not
                // empty; failed deletes are ignored.
                deleteContents(file);
                file.delete();
            }
        }
    }
}
