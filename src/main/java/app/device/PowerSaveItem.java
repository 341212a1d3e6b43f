/*
 * Builds the texts for the power-saving (sleep manager) permission row and opens the matching
 * system screen. It follows the background permission item, but uses sleep manager hints and
 * RomUtils.sleepManagerComponents. For one manufacturer, it adds the app's package name and label
 * as extras to component intents. openSettings() tries the listed targets in order, then falls
 * back to the app's details screen and then to general settings. Both methods read the fragment's
 * context, so they need it attached.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.melrolio.watch.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.common.TimeUtils;
import log.Logger;
import app.model.BasePermissionItem;
import app.util.RomUtils;

public final class PowerSaveItem extends BasePermissionItem {
    public final SportPermissionFragment fragment;

    public PowerSaveItem(SportPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadTexts() {
        String app_name = fragment.x(R.string.app_name);
        title = fragment.x(R.string.permission_sport_powersave_title);
        Context context = fragment.getContext();

        String defaultTip = context.getString(R.string.setting_background_manager_tip);
        String appLabel = context.getString(R.string.app_name);
        Locale.getDefault().getLanguage().toLowerCase();
        // Manufacturer-specific hint for the sleep manager setting
        int tipId = R.string.smartisanos_setting_sleep_manager;
        context.getString(R.string.smartisanos_setting_sleep_manager);
        // tipId already holds the default resource, so the default case only breaks. For example,
        // a manufacturer "Foo" lowercases to "foo", reaches default and keeps that resource.
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "xiaomi":
                tipId = R.string.xiaomi_setting_sleep_manager;
                break;
            case "samsung":
                tipId = R.string.samsung_setting_sleep_manager;
                break;
            case "huawei":
                tipId = R.string.huawei_setting_sleep_manager;
                break;
            case "vivo":
                tipId = R.string.vivo_setting_sleep_manager;
                break;
            case "meizu":
                tipId = R.string.meizu_setting_sleep_manager;
                break;
            case "oppo":
                tipId = R.string.oppo_setting_sleep_manager;
                break;
            case "oneplus":
                tipId = R.string.oneplus_setting_sleep_manager;
                break;
            case "letv":
                tipId = R.string.letv_setting_sleep_manager;
                break;
            case "lenovo":
                tipId = R.string.lenovo_setting_sleep_manager;
                break;
            case "smartisanos":
            default:
                break;
        }
        String manufacturerTip = context.getString(tipId);

        // An empty manufacturer tip falls back to the generic background manager tip before it is
        // formatted with the app label.
        String defDesc = TimeUtils.format(!TextUtils.isEmpty(manufacturerTip) ? manufacturerTip : defaultTip, appLabel);
        // The formatted hint is appended directly after the intro text that names the app.
        describe = fragment.getString(R.string.permission_sport_powersave_describe, app_name) + defDesc;
        operate = fragment.x(R.string.permission_sport_powersave_oprate);
    }

    @Override
    public final void openSettings() {
        Context context = fragment.getContext();
        boolean opened = false;
        Logger.log("Util", "******************\u5f53\u524d\u624b\u673a\u578b\u53f7\u4e3a\uff1a" + Build.MANUFACTURER);
        // Entries are matched by key against the manufacturer, ignoring case. The break below
        // leaves only the target list, so later matching entries are still scanned.
        for (Map.Entry<String, List<String>> entry : RomUtils.sleepManagerComponents.entrySet()) {
            String manufacturer = entry.getKey();
            List<String> targets = entry.getValue();
            if (Build.MANUFACTURER.equalsIgnoreCase(manufacturer)) {
                for (String target : targets) {
                    // A failure on one target is printed, and the loop moves on to the next
                    // target.
                    try {
                        Intent intent;
                        // A "/" marks a component name, anything else is a package to launch
                        if (target.contains("/")) {
                            intent = new Intent();
                            // For this manufacturer, the settings screen receives the app's
                            // package name and label as the extras package_name and package_label
                            // before the component is set.
                            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                                intent.putExtra("package_name", context.getPackageName());
                                intent.putExtra("package_label", context.getString(R.string.app_name));
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(ComponentName.unflattenFromString(target));
                        } else {
                            // A bare package name is launched through its launcher intent, without
                            // the NEW_TASK flag used on the component branch.
                            intent = context.getPackageManager().getLaunchIntentForPackage(target);
                        }
                        context.startActivity(intent);
                        // Set only after startActivity returns, so a target that throws leaves the
                        // fallback armed.
                        opened = true;
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // When no target opened, the app's details page is tried; if that throws, general settings
        // is opened.
        if (!opened) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent("android.settings.SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }


}
