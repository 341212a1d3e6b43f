/*
 * Holds two maker-to-screens tables, filled once in the static block when the class loads, plus a
 * battery check. Each list is in try order: a specific settings screen first and, for most makers,
 * a plain package after it as the fallback. In a package/activity entry, a class part that starts
 * with a dot is short for the package name followed by that class. This is the same form
 * ComponentName.flattenToShortString writes.
 */
package app.util;

import android.content.Context;
import android.os.PowerManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone makers' own settings screens, by maker (Build.MANUFACTURER, any case). An entry is
 * "package/activity" for a screen, or a package whose launcher screen is opened.
 */
public final class RomUtils {
    /** Screens that let an app start and run in the background. */
    public static final Map<String, List<String>> powerManagerComponents = new HashMap<>();
    /** Screens that keep an app out of power saving. */
    public static final Map<String, List<String>> sleepManagerComponents = new HashMap<>();

    static {
        // Keys are stored exactly as spelled here, in mixed case. HashMap compares keys
        // case-sensitively, so a lookup must use this spelling or compare the keys ignoring case.
        powerManagerComponents.put("Xiaomi", Arrays.asList("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity", "com.miui.securitycenter"));
        powerManagerComponents.put("Samsung", Arrays.asList("com.samsung.android.sm_cn/com.samsung.android.sm.ui.ram.AutoRunActivity", "com.samsung.android.sm"));
        powerManagerComponents.put("Huawei", Arrays.asList("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity", "com.huawei.systemmanager"));
        // Here the fallback package differs from the package of the screen listed before it.
        powerManagerComponents.put("vivo", Arrays.asList("com.vivo.permissionmanager/.activity.BgStartUpManagerActivity", "com.iqoo.secure"));
        powerManagerComponents.put("Meizu", Arrays.asList("com.meizu.safe/.permission.SmartBGActivity", "com.meizu.safe"));
        powerManagerComponents.put("OPPO", Arrays.asList("com.coloros.safecenter/.startupapp.StartupAppListActivity", "com.coloros.safecenter"));
        // This maker has only a screen, with no fallback package after it.
        powerManagerComponents.put("OnePlus", Arrays.asList("com.oneplus.security/.chainlaunch.view.ChainLaunchAppListActivity"));
        powerManagerComponents.put("Letv", Arrays.asList("com.letv.android.letvsafe/.AutobootManageActivity"));
        powerManagerComponents.put("Lenovo", Arrays.asList("com.lenovo.security/.purebackground.PureBackgroundActivity"));
        powerManagerComponents.put("smartisan", Arrays.asList("com.smartisanos.security/.invokeHistory.InvokeHistoryActivity"));

        // The sleep table covers fewer makers than the power table, so some makers have a power
        // entry but no power-saving entry.
        sleepManagerComponents.put("Xiaomi", Arrays.asList("com.miui.powerkeeper/.ui.HiddenAppsConfigActivity", "com.miui.powerkeeper"));
        sleepManagerComponents.put("Samsung", Arrays.asList("com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity", "com.samsung.android.lool"));
        // This entry has no fallback package, unlike the same maker's power entry.
        sleepManagerComponents.put("Huawei", Arrays.asList("com.huawei.systemmanager/.power.ui.HwPowerManagerActivity"));
        sleepManagerComponents.put("vivo", Arrays.asList("com.iqoo.powersaving/.PowerSavingManagerActivity"));
        sleepManagerComponents.put("Meizu", Arrays.asList("com.meizu.safe/.powerui.PowerAppPermissionActivity"));
        sleepManagerComponents.put("OPPO", Arrays.asList("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity"));
        sleepManagerComponents.put("Letv", Arrays.asList("com.letv.android.letvsafe/.BackgroundAppManageActivity"));
    }

    /**
     * Asks about this app's own package and returns true when the app is exempt from battery
     * optimization.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
