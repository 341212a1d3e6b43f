/*
 * Supplies the battery-optimization row. Its operate label reflects whether the app is already
 * exempt from battery optimizations. openSettings() either confirms that with a toast or asks the
 * system to exempt the app. Both methods treat API levels below 23 as already exempt.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.melrolio.watch.R;

import app.common.TimeUtils;
import app.model.BasePermissionItem;
import app.util.RomUtils;

public final class BatteryOptimizationItem extends BasePermissionItem {
    public final SportPermissionFragment fragment;

    public BatteryOptimizationItem(SportPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadTexts() {
        String app_name = fragment.x(R.string.app_name);
        title = fragment.x(R.string.permission_sport_battery_optimized_title);
        describe = fragment.getString(R.string.permission_sport_battery_optimized_describe, app_name);
        int id;
        // On API 23 and up, the label follows the live exemption check. Below that, no check is
        // made and the operate_2 label is used.
        if (Build.VERSION.SDK_INT >= 23) {
            id = RomUtils.isIgnoringBatteryOptimizations(fragment.getContext())
                    ? R.string.permission_sport_battery_optimized_operate_2 : R.string.permission_sport_battery_optimized_operate_1;
        } else {
            id = R.string.permission_sport_battery_optimized_operate_2;
        }
        operate = fragment.x(id);
    }

    @Override
    public final void openSettings() {
        boolean whiteListMatters = Build.VERSION.SDK_INT >= 23;
        boolean ignoringBatteryOptimizations;
        if (whiteListMatters) {
            Context context = fragment.getActivity().getApplicationContext();
            ignoringBatteryOptimizations = RomUtils.isIgnoringBatteryOptimizations(context);
        } else {
            // Treating old API levels as exempt routes them to the toast branch, so the request
            // intent below is only built on API 23 and up.
            ignoringBatteryOptimizations = true;
        }
        if (ignoringBatteryOptimizations) {
            // The toast reuses the same string that the row shows as its operate label when the
            // app is exempt.
            TimeUtils.showToast(R.string.permission_sport_battery_optimized_operate_2);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                Context context = fragment.getContext();
                try {
                    // Asks the system to exempt this package, which is named by a package: URI.
                    // Any failure, such as no activity handling the action, is printed and
                    // otherwise ignored.
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
