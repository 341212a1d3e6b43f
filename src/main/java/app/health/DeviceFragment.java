/*
 * Device settings screen: it inflates and checks its layout into a binding, wires click listeners,
 * shows cache size and app version, and reflects the BLE connection state held by the
 * activity-scoped DeviceViewModel. RxBus events for connection changes, sync progress and battery
 * level update the status text, the no-device panel and the battery display. Battery values go
 * through BatteryCallback, which posts a BatteryUpdateRunnable to the UI thread. onResume reruns
 * setupViews and refreshConnectionState, so cache size, version and connection views are
 * recomputed each time the page comes back.
 */
package app.health;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.rxbus.RxBus;
import com.melrolio.watch.R;

import java.math.BigDecimal;

import app.ble.BleManager;
import app.ble.DeviceLink;
import app.dialog.DialogFactory;
import app.util.AppUtils;
import base.BaseFragment;
import config.BleConfig;
import event.EventTags;
import app.databinding.FragmentItem3DeviceBinding;
import app.state.ConnectState;
import model.DeviceConfig;
import viewmodel.DeviceViewModel;

public class DeviceFragment extends BaseFragment<FragmentItem3DeviceBinding, DeviceViewModel> {

    /**
     * Used as the log tag here and by BatteryUpdateRunnable.
     */
    public static final String TAG = DeviceFragment.class.getSimpleName();

    @Override
    public final void initData() {
    }

    @Override
    public final void subscribeEvents() {
        // The ConnectState payload is ignored; refreshConnectionState rereads the connection from
        // the view model, so the screen always matches the view model and not the event.
        RxBus.getDefault().subscribe(this, EventTags.CONNECT_STATE, new RxBus.Callback<ConnectState>() {
            @Override
            public void onEvent(ConnectState event) {
                refreshConnectionState();
            }
        });

        // === 同步时的事件监听 ===
        RxBus.getDefault().subscribeSticky(this, EventTags.SYNC_RECEIVE, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String state) {
                // Only the arrival of SYNC_RECEIVE matters here, because the state string is not
                // read; SYNC_DONE below puts the connected text back.
                binding.tvConnectStatus.setText(getString(R.string.status_sucn_data));
            }
        });

        // 数据同步完成，恢复初始状态
        RxBus.getDefault().subscribeSticky(this, EventTags.SYNC_DONE, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String state) {
                binding.tvConnectStatus.setText(getString(R.string.status_connected));
            }
        });

        // Battery levels arrive as strings under this tag, and BatteryCallback moves each one onto
        // the UI thread before any view is touched.
        RxBus.getDefault().subscribe(this, "获取电量数据", new BatteryCallback(this));
    }

    @Override
    public final ViewModel createViewModel() {
        // Repeated calls with the activity as owner return the same DeviceViewModel instance.
        return new ViewModelProvider(requireActivity()).get(DeviceViewModel.class);
    }

    /**
     * Runs again on every onResume, so it must be safe to repeat; setOnClickListener replaces the
     * previous listener instead of adding one.
     */
    @Override
    public final void setupViews() {
        // Each clickable view gets its own listener built with the fragment and an integer that
        // differs per view, e.g. AgreementClickListener gets 1 for tvDownload, 2 for clHelp and 0
        // for clUserAgreement.
        binding.clUserInfo.setOnClickListener(EmptyClickListener.USER_INFO);
        binding.tvDownload.setOnClickListener(new AgreementClickListener(this, 1));
        binding.tvDisconnectBinding.setOnClickListener(new PrivacyClickListener(this, 1));
        binding.tvDisconnectBinding1.setOnClickListener(new ClearDataClickListener(this, 1));
        binding.clPersonalData.setOnClickListener(EmptyClickListener.PERSONAL_DATA);
        binding.clNotificationManager.setOnClickListener(NoOpClickListener.NOTIFICATION_MANAGER);
        binding.clSportPermission.setOnClickListener(new PrivacyClickListener(this, 2));
        binding.clBackProtect.setOnClickListener(new ClearDataClickListener(this, 2));
        binding.clNotificationPermission.setOnClickListener(new CommandClickListener(this, 2));
        binding.clHelp.setOnClickListener(new AgreementClickListener(this, 2));
        binding.clUserAgreement.setOnClickListener(new AgreementClickListener(this, 0));
        binding.clPrivacyPolicy.setOnClickListener(new PrivacyClickListener(this, 0));
        binding.clEliminate.setOnClickListener(new ClearDataClickListener(this, 0));
        binding.clEdition.setOnClickListener(EmptyClickListener.EDITION);

        // Cache size is the internal cache directory plus the external cache directory, the latter
        // counted only while external storage is mounted.
        TextView cachesTv = binding.textCleardata;
        Context context = getContext();
        long total = 0L;
        // Any exception only prints a stack trace; total keeps what was summed before the failure,
        // so a failure on the internal directory shows "0K".
        try {
            total = AppUtils.folderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                total += AppUtils.folderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Units step by 1024 until the value drops below 1 in the next unit. For example,
        // 1,536,000 bytes gives kb 1500, then mb 1.46484375, which is below 1 GB, so the text is
        // "1.46MB". Anything under 1024 bytes shows "0K".
        double kb = total / 1024.0, mb, gb, tb;
        String cacheSize;
        if (kb < 1) {
            cacheSize = "0K";
        } else {
            mb = kb / 1024.0;
            if (mb < 1) {
                // Building the BigDecimal from Double.toString rounds the short decimal form of
                // the double, not its exact binary value, so half-up rounding matches the digits
                // as printed.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
                cacheSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                gb = mb / 1024.0;
                if (gb < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
                    cacheSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    // At 1024 GB or more the value is shown in TB, the largest unit offered.
                    tb = gb / 1024.0;
                    if (tb < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
                        cacheSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(tb);
                        cacheSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        cachesTv.setText(cacheSize);

        // The version text is "V" followed by versionName from the package info of this app's own
        // package.
        TextView verTv = binding.textVersion;
        Context versionContext = getContext();
        PackageInfo packageInfo;
        try {
            packageInfo = versionContext.getPackageManager().getPackageInfo(versionContext.getPackageName(), 16384);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        verTv.setText("V" + packageInfo.versionName);
    }

    @Override
    public final FragmentItem3DeviceBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the root is later cast to ConstraintLayout for
        // the binding's root field.
        View view = inflater.inflate(R.layout.fragment_item3_device, container, false);
        // 逐个查找必需的子视图，缺失时报告其资源名
        int id;
        // Labeled block: id is set before each lookup, so a break leaves id holding the first
        // missing view's ID for the exception below. Several views, such as cl_device_info and
        // iv_clock, are only checked for presence and are not passed to the binding. The order of
        // checks decides which ID gets reported when several are missing.
        missingId:
        {
            id = R.id.battery_progress_bar;
            ImageView batteryProgressBar = (ImageView) AppUtils.findChildViewById(view, id);
            if (batteryProgressBar == null) break missingId;
            id = R.id.cl_back_protect;
            ConstraintLayout clBackProtect = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clBackProtect == null) break missingId;
            id = R.id.cl_device_info;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.cl_edition;
            ConstraintLayout clEdition = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clEdition == null) break missingId;
            id = R.id.cl_eliminate;
            ConstraintLayout clEliminate = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clEliminate == null) break missingId;
            id = R.id.cl_help;
            ConstraintLayout clHelp = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clHelp == null) break missingId;
            id = R.id.cl_no_device;
            ConstraintLayout clNoDevice = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clNoDevice == null) break missingId;
            id = R.id.cl_notification_manager;
            ConstraintLayout clNotificationManager = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clNotificationManager == null) break missingId;
            id = R.id.cl_notification_permission;
            ConstraintLayout clNotificationPermission = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clNotificationPermission == null) break missingId;
            id = R.id.cl_personal_data;
            ConstraintLayout clPersonalData = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clPersonalData == null) break missingId;
            id = R.id.cl_privacy_policy;
            ConstraintLayout clPrivacyPolicy = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clPrivacyPolicy == null) break missingId;
            id = R.id.cl_setting;
            LinearLayout clSetting = (LinearLayout) AppUtils.findChildViewById(view, id);
            if (clSetting == null) break missingId;
            id = R.id.cl_sport_permission;
            ConstraintLayout clSportPermission = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clSportPermission == null) break missingId;
            id = R.id.cl_user_agreement;
            ConstraintLayout clUserAgreement = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clUserAgreement == null) break missingId;
            id = R.id.cl_user_info;
            ConstraintLayout clUserInfo = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clUserInfo == null) break missingId;
            id = R.id.iv_clock;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_header;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_more;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_watch_photo;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.no_device;
            TextView noDevice = (TextView) AppUtils.findChildViewById(view, id);
            if (noDevice == null) break missingId;
            id = R.id.text_cleardata;
            TextView textCleardata = (TextView) AppUtils.findChildViewById(view, id);
            if (textCleardata == null) break missingId;
            id = R.id.text_version;
            TextView textVersion = (TextView) AppUtils.findChildViewById(view, id);
            if (textVersion == null) break missingId;
            id = R.id.tv_connect_status;
            TextView tvConnectStatus = (TextView) AppUtils.findChildViewById(view, id);
            if (tvConnectStatus == null) break missingId;
            id = R.id.tv_disconnect_binding;
            TextView tvDisconnectBinding = (TextView) AppUtils.findChildViewById(view, id);
            if (tvDisconnectBinding == null) break missingId;
            id = R.id.tv_disconnect_binding1;
            TextView tvDisconnectBinding1 = (TextView) AppUtils.findChildViewById(view, id);
            if (tvDisconnectBinding1 == null) break missingId;
            id = R.id.tv_download;
            TextView tvDownload = (TextView) AppUtils.findChildViewById(view, id);
            if (tvDownload == null) break missingId;
            id = R.id.tv_host;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_id;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_name;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_power;
            TextView tvPower = (TextView) AppUtils.findChildViewById(view, id);
            if (tvPower == null) break missingId;
            id = R.id.tv_setting;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_version;
            if (AppUtils.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_watch_name;
            TextView tvWatchName = (TextView) AppUtils.findChildViewById(view, id);
            if (tvWatchName == null) break missingId;
            // Reached only when every lookup succeeded; the argument order must match the
            // FragmentItem3DeviceBinding constructor.
            return new FragmentItem3DeviceBinding((ConstraintLayout) view, batteryProgressBar, clBackProtect,
                    clEdition, clEliminate, clHelp, clNoDevice, clNotificationManager, clNotificationPermission,
                    clPersonalData, clPrivacyPolicy, clSetting, clSportPermission, clUserAgreement, clUserInfo,
                    noDevice, textCleardata, textVersion, tvConnectStatus, tvDisconnectBinding,
                    tvDisconnectBinding1, tvDownload, tvPower, tvWatchName);
        }
        // Reached only through a break, and reports the full resource name of the first ID that
        // was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // 每次回到页面时刷新缓存大小、版本号与连接状态
    @Override
    public final void onResume() {
        // Sets mCalled directly in place of calling super.onResume(); the fragment framework
        // checks this flag after onResume returns.
        mCalled = true;
        setupViews();
        refreshConnectionState();
    }

    public final void refreshConnectionState() {
        // Connection state comes from the activity-scoped view model, shared with anything else
        // using the same activity.
        boolean connected = viewModel.isConnected();
        if (connected) {
            byte[] payload = new byte[0];
            // While connected, every refresh sends command byte 0x11 with an empty payload over
            // the shared DeviceLink, so each CONNECT_STATE event and each resume sends it again.
            DeviceLink.sendCommand(DeviceLink.instance, (byte) 0x11, payload);

            binding.clNoDevice.setVisibility(View.GONE);
            binding.tvDisconnectBinding.setVisibility(View.GONE);
            // The watch name comes from the connected device held by the view model's connection.
            binding.tvWatchName.setText(viewModel.connection.device.getName());
        } else {
            binding.clNoDevice.setVisibility(View.VISIBLE);
            // When disconnected, the saved DeviceConfig picks the action shown. With no config,
            // tvDownload is visible, tvDisconnectBinding is gone and noDevice shows only the
            // disconnect text. With a config, tvDownload is INVISIBLE and still keeps its space,
            // tvDisconnectBinding is visible and noDevice reads the config name, a space, then the
            // disconnect text.
            DeviceConfig deviceConfig = BleManager.getInstance().config;
            binding.tvDownload.setVisibility(deviceConfig == null ? View.VISIBLE : View.INVISIBLE);
            binding.tvDisconnectBinding.setVisibility(deviceConfig == null ? View.GONE : View.VISIBLE);

            binding.tvWatchName.setText(getString(R.string.status_disconnect));
            binding.noDevice.setText(deviceConfig == null ? getString(R.string.status_disconnect) : deviceConfig.name + " " + getString(R.string.status_disconnect));
            // When disconnected the power text is set to "100%", but the battery icon keeps
            // whatever BatteryUpdateRunnable last loaded.
            binding.tvPower.setText("100%");
        }
    }

    public final void showDisconnectDialog() {
        // The popup takes its title, message and button texts from string resources, with a
        // BleConfig built from this fragment and 4 as the last argument.
        PopupWindow popupWindow = DialogFactory.createDialog(
                getActivity(),
                getString(R.string.hint),
                getString(R.string.confirm_disconnect_device),
                getString(R.string.confirm),
                getString(R.string.cancel), new BleConfig(DeviceFragment.this, 4)
        );

        // Shown at the bottom of the window that holds clSetting, raised 80 pixels from the bottom
        // edge.
        popupWindow.showAtLocation(binding.clSetting, Gravity.BOTTOM, 0, 80);
    }

    /**
     * Events can arrive off the main thread, so the update is posted to the UI thread of the
     * activity returned by getActivity().
     */
    static final class BatteryCallback extends RxBus.Callback<String> {
        /**
         * BatteryUpdateRunnable reaches the binding and context through this reference.
         */
        final DeviceFragment fragment;

        BatteryCallback(DeviceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onEvent(String value) {
            // Each event posts a new BatteryUpdateRunnable with the raw level string, so parsing
            // and every view change happen on the UI thread.
            fragment.getActivity().runOnUiThread(new BatteryUpdateRunnable(this, value));
        }
    }
}
