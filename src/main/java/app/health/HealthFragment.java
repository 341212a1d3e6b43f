/*
 * Shows the watch's heart rate, step count and blood oxygen, and keeps a five-minute poll running
 * against the connected device. Each resume runs initListeners, which sets card visibility from
 * BleManager flags and restarts polling through startPolling; the single timer field is shared by
 * startPolling, onDestroyView and ConnectionCallback, which replace or cancel it. Readings reach
 * the views two ways: LiveData in HealthViewModel observed in observeData, and RxBus events whose
 * callbacks hand updater runnables to runOnUiThread. Connection, feature and reset events change
 * visibility, restart polling or clear the values to "--".
 */
package app.health;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.blankj.rxbus.RxBus;
import com.melrolio.watch.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Timer;
import java.util.TimerTask;

import app.ble.BleManager;
import app.ble.DeviceLink;
import app.util.AppUtils;
import base.BaseBindingFragment;
import event.EventTags;
import click.RefreshClickListener;
import databinding.HealthBinding;
import log.Logger;
import app.state.ConnectState;
import viewmodel.HealthViewModel;

public class HealthFragment extends BaseBindingFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the current poll timer: null until startPolling first runs with a device connected,
     * and replaced, after the old one is cancelled, on each later call that gets past the
     * connected check.
     */
    public Timer timer;

    @Override
    public final void onResume() {
        // The Fragment framework checks mCalled after onResume returns and throws if it is false;
        // setting it here satisfies that check, as super.onResume() is not called.
        mCalled = true;
        // Runs on every resume, so the listeners are set again and refreshUi restarts the poll
        // each time the screen comes back.
        initListeners();
    }

    /** The poll stops with the screen. */
    @Override
    public final void onDestroyView() {
        mCalled = true;
        // timer is null when startPolling never got past its connected check; cancel leaves the
        // field set, and cancelling the same Timer again later has no effect.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void initListeners() {
        refreshUi();
        ((HealthBinding) binding).layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts the poll, and finishRefresh(1000, false) closes the
                // header after 1000 ms with success false, whether or not a command was sent.
                startPolling();
                ((HealthBinding) HealthFragment.this.binding).layoutRefresh.finishRefresh(1000, false);
            }
        });
        ((HealthBinding) binding).ivExpectedHeartRate.setOnClickListener(new RefreshClickListener(this, 1));
        ((HealthBinding) binding).tvExpectedBlood.setOnClickListener(new ActionClickListener(this, 0));
        ((HealthBinding) binding).tvExpectedStep.setOnClickListener(new CommandClickListener(this, 0));
    }

    /**
     * Sends 0x11 and then 0x4 to DeviceLink.deviceId, each with an empty payload, then starts a
     * new Timer that repeats 0x4. When BleManager reports no connection nothing is sent or
     * scheduled, and any existing timer keeps running.
     */
    public final void startPolling() {
        // 未连接设备时不发送命令
        if (!BleManager.getInstance().connected) return;
        byte[] bArr = new byte[0];

        DeviceLink.sendCommand(DeviceLink.deviceId, (byte) 0x11, bArr);
        byte[] bArr3 = new byte[0];
        DeviceLink.sendCommand(DeviceLink.deviceId, (byte) 0x4, bArr3);

        // 每隔五分钟发送一次轮询命令
        if (timer != null) {
            // Cancelling first keeps only one poll alive; a Timer left running would go on sending
            // 0x4 from its own thread alongside the new one.
            timer.cancel();
        }
        timer = new Timer();
        PollTimerTask task = new PollTimerTask();
        long delay = 0;
        // 1000 * 60 * 5 = 300000 ms, which fits in int before it is widened to long.
        long interval = 1000 * 60 * 5;
        // With delay 0 the timer's first 0x4 goes out at once on the Timer's background thread,
        // and then again every 300000 ms until the timer is cancelled.
        timer.schedule(task, delay, interval);
    }

    /**
     * Visibility follows the BleManager flags: clBlood follows supportsBlood and clHeartRate
     * follows supportsStep. This also restarts polling.
     */
    public final void refreshUi() {
        ((HealthBinding) binding).clBlood.setVisibility(BleManager.getInstance().supportsBlood ? View.VISIBLE : View.GONE);
        ((HealthBinding) binding).clHeartRate.setVisibility(!(BleManager.getInstance().supportsStep) ? View.GONE : View.VISIBLE);
        startPolling();
    }

    // 逐个检查布局中的子视图，缺少任何一个都会抛出异常
    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters and the caller
        // decides where the view is added.
        View view = layoutInflater.inflate(R.layout.fragment_item1_health, viewGroup, false);
        // id always holds the view currently being looked up, so when any lookup returns null the
        // chain falls through with that id; for example, a missing tv_host leaves id at
        // R.id.tv_host for the exception below.
        int id = R.id.booldo2;
        if ((TextView) AppUtils.findChildViewById(view, R.id.booldo2) != null) {
            id = R.id.cl_blood;
            ConstraintLayout clBlood = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.cl_blood);
            if (clBlood != null) {
                id = R.id.cl_heart_rate;
                ConstraintLayout clHeartRate = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.cl_heart_rate);
                if (clHeartRate != null) {
                    id = R.id.cl_step;
                    if ((ConstraintLayout) AppUtils.findChildViewById(view, R.id.cl_step) != null) {
                        id = R.id.header;
                        if ((ClassicsHeader) AppUtils.findChildViewById(view, R.id.header) != null) {
                            id = R.id.heartrate;
                            if ((TextView) AppUtils.findChildViewById(view, R.id.heartrate) != null) {
                                id = R.id.hour;
                                if ((TextView) AppUtils.findChildViewById(view, R.id.hour) != null) {
                                    id = R.id.iv_expected_heart_rate;
                                    TextView ivExpectedHeartRate = (TextView) AppUtils.findChildViewById(view, R.id.iv_expected_heart_rate);
                                    if (ivExpectedHeartRate != null) {
                                        id = R.id.layout_refresh;
                                        SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) AppUtils.findChildViewById(view, R.id.layout_refresh);
                                        if (layoutRefresh != null) {
                                            id = R.id.ll_blood_o2;
                                            if ((LinearLayout) AppUtils.findChildViewById(view, R.id.ll_blood_o2) != null) {
                                                id = R.id.ll_heart_rate;
                                                if ((LinearLayout) AppUtils.findChildViewById(view, R.id.ll_heart_rate) != null) {
                                                    id = R.id.ll_step;
                                                    if ((LinearLayout) AppUtils.findChildViewById(view, R.id.ll_step) != null) {
                                                        id = R.id.step;
                                                        if ((TextView) AppUtils.findChildViewById(view, R.id.step) != null) {
                                                            id = R.id.tv_blood_O2;
                                                            TextView tvBloodO2 = (TextView) AppUtils.findChildViewById(view, R.id.tv_blood_O2);
                                                            if (tvBloodO2 != null) {
                                                                id = R.id.tv_date_sleep;
                                                                if ((TextView) AppUtils.findChildViewById(view, R.id.tv_date_sleep) != null) {
                                                                    id = R.id.tv_date_step;
                                                                    if ((TextView) AppUtils.findChildViewById(view, R.id.tv_date_step) != null) {
                                                                        id = R.id.tv_expected_blood;
                                                                        TextView tvExpectedBlood = (TextView) AppUtils.findChildViewById(view, R.id.tv_expected_blood);
                                                                        if (tvExpectedBlood != null) {
                                                                            id = R.id.tv_expected_step;
                                                                            TextView tvExpectedStep = (TextView) AppUtils.findChildViewById(view, R.id.tv_expected_step);
                                                                            if (tvExpectedStep != null) {
                                                                                id = R.id.tv_heart_rate;
                                                                                TextView tvHeartRate = (TextView) AppUtils.findChildViewById(view, R.id.tv_heart_rate);
                                                                                if (tvHeartRate != null) {
                                                                                    id = R.id.tv_host;
                                                                                    if ((TextView) AppUtils.findChildViewById(view, R.id.tv_host) != null) {
                                                                                        id = R.id.tv_step;
                                                                                        TextView tvStep = (TextView) AppUtils.findChildViewById(view, R.id.tv_step);
                                                                                        if (tvStep != null) {
                                                                                            // Only the root, which must be a LinearLayout or the
                                                                                            // cast throws, and nine of the checked children go
                                                                                            // into the binding; the others, such as booldo2,
                                                                                            // hour or tv_host, are checked for presence only.
                                                                                            return new HealthBinding((LinearLayout) view, clBlood,
                                                                                                    clHeartRate, ivExpectedHeartRate, layoutRefresh, tvBloodO2,
                                                                                                    tvExpectedBlood, tvExpectedStep, tvHeartRate, tvStep);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form of the first view that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fetches all three readings, whereas the DATA_REFRESH handler in observeData fetches only
     * heart rate and steps.
     */
    @Override
    public final void loadData() {
        // 获取心率等数据
        ((HealthViewModel) viewModel).fetchHeartRate();
        ((HealthViewModel) viewModel).fetchStepCount();
        ((HealthViewModel) viewModel).fetchBloodOxygen();

    }

    /**
     * Static, so it holds no reference to the fragment; it runs on the Timer's thread and sends
     * only 0x4 with an empty payload, never the 0x11 that startPolling sends once.
     */
    public static final class PollTimerTask extends TimerTask {


        @Override
        public final void run() {
            byte[] bArr3 = new byte[0];
            DeviceLink.sendCommand(DeviceLink.deviceId, (byte) 0x4, bArr3);
        }
    }

    @Override
    public final ViewModel createViewModel() {
        // ViewModelProvider(this) scopes the HealthViewModel to this fragment, so repeated calls
        // return the same instance for the fragment's lifetime.
        return (HealthViewModel) new ViewModelProvider(this).get(HealthViewModel.class);
    }


    /**
     * The LiveData observers use requireActivity() as lifecycle owner. The RxBus subscriptions use
     * this, except DATA_REFRESH, which uses requireActivity().
     */
    @Override
    public final void observeData() {
        ((HealthViewModel) viewModel).heartRate.observe(requireActivity(), o -> {
            // A null reading shows "--"; the blood oxygen observer below does the same.
            String heartRate = (String) o;
            ((HealthBinding) binding).tvHeartRate.setText(heartRate != null ? heartRate : "--");
        });

        ((HealthViewModel) viewModel).bloodOxygen.observe(requireActivity(), o -> {
            String bloodOxygen = (String) o;
            ((HealthBinding) binding).tvBloodO2.setText(bloodOxygen != null ? bloodOxygen : "--");
        });

        ((HealthViewModel) viewModel).stepCount.observe(requireActivity(), o -> {
            // Steps above 0 are shown as given and anything else as "0", so "120" shows "120" and
            // "-5" shows "0"; null shows "--", and a string that is not an integer makes parseInt
            // throw NumberFormatException.
            String steps = (String) o;
            String displayText = steps != null
                    ? (Integer.parseInt(steps) > 0 ? steps : "0")
                    : "--";
            ((HealthBinding) binding).tvStep.setText(displayText);
        });

        // Connection changes go to ConnectionCallback, which either refreshes the screen or stops
        // the poll and refetches after a second.
        RxBus.getDefault().subscribe(this, EventTags.CONNECT_STATE, new ConnectionCallback(this));


        // This subscription is owned by the activity rather than the fragment, and it refetches
        // only heart rate and steps.
        RxBus.getDefault().subscribe(requireActivity(), EventTags.DATA_REFRESH, new RxBus.Callback<String>() {
            @Override
            public final void onEvent(String e) {
                ((HealthViewModel) viewModel).fetchHeartRate();
                ((HealthViewModel) viewModel).fetchStepCount();
            }
        });

        // feature is a bit mask: bit value 2 shows the blood card and bit value 4 the heart rate
        // card, so 6 shows both, 2 shows only blood and 0 hides both.
        RxBus.getDefault().subscribe(this, EventTags.WATCH_INFO, new RxBus.Callback<Integer>() {
            @Override
            public final void onEvent(Integer feature) {
                ((HealthBinding) binding).clBlood.setVisibility((feature.intValue() & 2) != 0 ? View.VISIBLE : View.GONE);
                ((HealthBinding) binding).clHeartRate.setVisibility((feature.intValue() & 4) != 0 ? View.VISIBLE : View.GONE);
                Logger.debug("收到手表功能更新显示");
                // refreshUi then sets both cards from BleManager.supportsBlood and supportsStep
                // and restarts the poll.
                refreshUi();
            }
        });

        // A device reset sets visibility from the BleManager flags and shows "--" for all three
        // readings; the poll timer is left running.
        RxBus.getDefault().subscribe(this, EventTags.DEVICE_RESET, new RxBus.Callback<String>() {
            @Override
            public final void onEvent(String e) {
                ((HealthBinding) binding).clBlood.setVisibility(BleManager.getInstance().supportsBlood ? View.VISIBLE : View.GONE);
                ((HealthBinding) binding).clHeartRate.setVisibility(BleManager.getInstance().supportsStep ? View.VISIBLE : View.GONE);
                ((HealthBinding) binding).tvHeartRate.setText("--");
                ((HealthBinding) binding).tvStep.setText("--");
                ((HealthBinding) binding).tvBloodO2.setText("--");
            }
        });

        // 注册订阅事件
        RxBus.getDefault().subscribe(this, "获取心率数据", new HeartRateCallback(this));
        // Each of these three callbacks wraps its reading in an updater runnable that
        // runOnUiThread runs to write it to one text view.
        RxBus.getDefault().subscribe(this, "获取计步数据", new StepCallback(this));
        RxBus.getDefault().subscribe(this, "获取血氧数据", new BloodOxygenCallback(this));
    }

    /**
     * Events are told apart by enum ordinal, so reordering the ConnectState constants changes
     * what happens here.
     */
    static final class ConnectionCallback extends RxBus.Callback<ConnectState> {

        final HealthFragment fragment;

        ConnectionCallback(HealthFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onEvent(ConnectState event) {
            // Ordinal 1 refreshes the screen, ordinals 0 and 3 both fall through to the code
            // below, and any other ordinal, such as 2, returns with nothing done.
            int ordinal = event.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    Logger.debug("健康页面收到连接成功");
                    this.fragment.refreshUi();
                    return;
                }
                if (ordinal != 3) {
                    return;
                }
            }
            // Stopping the poll does not clear the field, so the next startPolling cancels this
            // same Timer again, which has no effect.
            Timer timer = this.fragment.timer;
            if (timer != null) {
                timer.cancel();
            }
            // handler comes from BaseBindingFragment; RefreshRunnable fetches all three readings
            // from the view model 1000 ms later.
            this.fragment.handler.postDelayed(new RefreshRunnable(this), 1000L);
        }
    }

    static final class HeartRateCallback extends RxBus.Callback<String> {

        final HealthFragment fragment;

        HeartRateCallback(HealthFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onEvent(String heart) {
            // runOnUiThread runs the updater at once when called on the UI thread and posts it
            // otherwise; getActivity() must not be null, so the fragment has to be attached when
            // the event arrives.
            this.fragment.getActivity().runOnUiThread(new HeartRateUpdater(this, heart));// 处理获取到的心率数据
        }
    }

    static final class StepCallback extends RxBus.Callback<String> {

        final HealthFragment fragment;

        StepCallback(HealthFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onEvent(String step) {
            // Same hand-off as HeartRateCallback, but StepCountUpdater also shows values of 0 or
            // less as "0".
            this.fragment.getActivity().runOnUiThread(new StepCountUpdater(this, step));
        }
    }

    static final class BloodOxygenCallback extends RxBus.Callback<String> {

        final HealthFragment fragment;

        BloodOxygenCallback(HealthFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onEvent(String blood) {
            // Same hand-off, with BloodOxygenUpdater writing the text unchanged.
            this.fragment.getActivity().runOnUiThread(new BloodOxygenUpdater(this, blood));
        }
    }


}
