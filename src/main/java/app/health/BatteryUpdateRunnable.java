/*
 * Shows a battery level on the device screen: it logs the level, writes it as a percentage into
 * the fragment's power text and loads one of five battery drawables with Glide into the battery
 * image view. DeviceFragment.BatteryCallback creates it and posts it to the UI thread, and it
 * reaches the views through that callback's fragment reference.
 */
package app.health;

import com.bumptech.glide.Glide;
import com.melrolio.watch.R;

import log.Logger;

public final class BatteryUpdateRunnable implements Runnable {
    public final DeviceFragment.BatteryCallback callback;
    public final String level;

    public BatteryUpdateRunnable(DeviceFragment.BatteryCallback callback, String level) {
        this.callback = callback;
        this.level = level;
    }

    @Override
    public final void run() {
        Logger.log(DeviceFragment.TAG, "电量" + level);

        // 更新UI
        callback.fragment.binding.tvPower.setText(level + "%");  // 显示电量百分比

        // 根据电量更新电池图标
        int batteryLevel = Integer.parseInt(level);  // 假设 `level` 是当前电量

        // Each band is 20 points wide and includes its lower bound, so 19 gives icon_battery1, 20
        // gives icon_battery2 and 80 or more gives icon_battery5. If level is not an integer
        // string, Integer.parseInt throws after the text has already been set.
        if (batteryLevel < 20) {
            // 小于 20%
            Glide.with(callback.fragment.context).load(R.drawable.icon_battery1).into(callback.fragment.binding.batteryProgressBar);
        } else if (batteryLevel >= 20 && batteryLevel < 40) {
            // 20%~40%
            Glide.with(callback.fragment.context).load(R.drawable.icon_battery2).into(callback.fragment.binding.batteryProgressBar);
        } else if (batteryLevel >= 40 && batteryLevel < 60) {
            // 40%~60%
            Glide.with(callback.fragment.context).load(R.drawable.icon_battery3).into(callback.fragment.binding.batteryProgressBar);
        } else if (batteryLevel >= 60 && batteryLevel < 80) {
            // 60%~80%
            Glide.with(callback.fragment.context).load(R.drawable.icon_battery4).into(callback.fragment.binding.batteryProgressBar);
        } else {
            // >= 80%
            Glide.with(callback.fragment.context).load(R.drawable.icon_battery5).into(callback.fragment.binding.batteryProgressBar);
        }
    }
}
