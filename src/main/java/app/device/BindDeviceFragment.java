/*
 * Connects to the watch named by a scanned "name|mac" argument. On resume it starts a BLE scan for
 * that device and arms a 15 s timeout, then reacts to CONNECT_STATE events from RxBus. On success
 * it saves the device as the default, shows the success state and finishes the activity 2 s later
 * through FinishActivityTask. On failure or timeout it shows the failure state with the retry
 * view. The RxBus subscription, the pending timeout and the finish timer are all dropped in
 * onDestroyView.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingFragment;
import app.ble.BleManager;
import app.click.RetryClickListener;
import app.common.TimeUtils;
import app.databinding.BindDeviceBinding;
import app.databinding.ToolbarBinding;
import event.EventTags;
import model.DeviceConfig;
import app.state.ConnectState;
import app.util.AppUtils;
import app.viewmodel.BindDeviceViewModel;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.melrolio.watch.R;

import java.util.Timer;

public class BindDeviceFragment extends BaseBindingFragment {
	public static final int INITIAL_STATE = 0;
	/**
	 * Fires 15 s after onResume or the last connecting event unless removed first. It stops any
	 * scan and shows the failure state.
	 */
	public final Runnable timeoutRunnable = new Runnable() {
		@Override
		public final void run() {
			// Stops the scan before showing failure, so it doesn't keep searching behind the
			// failure state.
			if (BleManager.getInstance().scanning) {
				BleManager.getInstance().stopScan();
			}
			((BindDeviceBinding) binding).tv1.setVisibility(View.VISIBLE);
			((BindDeviceBinding) binding).tv1.setText(requireContext().getString(R.string.dev_connect_fail));
			((BindDeviceBinding) binding).tvConnecting.setVisibility(View.GONE);
			((BindDeviceBinding) binding).tvDownload.setVisibility(View.VISIBLE);
			Glide.with(context).load(R.drawable.ic_shebei_nor).into(((BindDeviceBinding) binding).ivClock);
		}
	};
	/**
	 * Holds the raw "name|mac" text from the KEY_CONNECT_DEV argument; setDefaultDevice splits it
	 * when the connection succeeds.
	 */
	public String connectDevice;
	/** Runs FinishActivityTask; cancelled with the view, so no task outlives the screen. */
	public Timer finishTimer;

	@Override
	public final void onDestroyView() {
		mCalled = true;
		// Drops the CONNECT_STATE subscription made in subscribeEvents, the pending timeout and
		// the finish timer, so nothing reaches the fragment after this.
		RxBus.getDefault().unregister(this);
		handler.removeCallbacks(timeoutRunnable);
		if (finishTimer != null) {
			finishTimer.cancel();
		}
	}

	@Override
	public final void onFragmentResume() {
		((BindDeviceViewModel) viewModel).bleManager.startScan(false, connectDevice);
		// The timeout is armed only after the scan has started, and any CONNECT_STATE event may
		// remove it or re-arm it.
		handler.postDelayed(timeoutRunnable, 15000);
	}

	@Override
	public final void onViewCreated() {
		connectDevice = getArguments().getString("KEY_CONNECT_DEV");
		if (connectDevice == null) {
			TimeUtils.showToastRes(R.string.error_device_info);
			requireActivity().finish();
		}
		// Bluetooth must be on before onFragmentResume starts the scan.
		if (!BleManager.getInstance().isBluetoothEnabled()) {
			TimeUtils.showToastRes(R.string.ble_not_open);
			requireActivity().finish();
		}
		((BindDeviceBinding) binding).tvDownload.setOnClickListener(new RetryClickListener(this, 1));
	}

	@Override
	public final ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = (layoutInflater == null ? onGetLayoutInflater(null) : layoutInflater)
				.inflate(R.layout.fragment_bind_device, container, false);
		int id = R.id.cl_register_topbar;
		View topbar = AppUtils.findChildViewById(view, R.id.cl_register_topbar);
		if (topbar != null) {
			ToolbarBinding.bind(topbar);
			id = R.id.iv_clock;
			ImageView ivClock = (ImageView) AppUtils.findChildViewById(view, R.id.iv_clock);
			if (ivClock != null) {
				id = R.id.tv_1;
				TextView tv1 = (TextView) AppUtils.findChildViewById(view, R.id.tv_1);
				if (tv1 != null) {
					id = R.id.tv_connecting;
					TextView tvConnecting = (TextView) AppUtils.findChildViewById(view, R.id.tv_connecting);
					if (tvConnecting != null) {
						id = R.id.tv_download;
						TextView tvDownload = (TextView) AppUtils.findChildViewById(view, R.id.tv_download);
						if (tvDownload != null) {
							return new BindDeviceBinding((ConstraintLayout) view, ivClock, tv1, tvConnecting, tvDownload);
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void subscribeEvents() {
		// The subscription registered here is removed by unregister(this) in onDestroyView.
		RxBus.getDefault().subscribe(this, EventTags.CONNECT_STATE, new ConnectCallback());
	}

	/**
	 * Turns each ConnectState event into UI changes and timer actions on the outer fragment.
	 */
	public class ConnectCallback extends RxBus.Callback {
		// outer fragment, read by FinishActivityTask
		public final BindDeviceFragment fragment = BindDeviceFragment.this;

		@Override
		public final void onEvent(Object event) {
			ConnectState connState = (ConnectState) event;
			// 1: connected, 2: connecting, 0 and 3: failed
			switch (connState.ordinal()) {
				case 1:
					// Cancels the timeout first, so it can't overwrite the success state with the
					// failure text later.
					removeTimeoutRunnable();
					// Needs connectDevice to hold text after a '|'. For example, "Band|AA" stores
					// name "Band" and address "AA", while "Band" alone throws at splits[1].
					setDefaultDevice();

					((BindDeviceBinding) binding).tv1.setVisibility(View.VISIBLE);
					((BindDeviceBinding) binding).tv1.setText(((BindDeviceViewModel) viewModel).bleManager.device.getName() + x(R.string.dev_connect_success));
					((BindDeviceBinding) binding).tvConnecting.setVisibility(View.GONE);
					((BindDeviceBinding) binding).tvDownload.setText(x(R.string.sports_resume));
					Glide.with(context).load(R.drawable.icon_watch_connect).into(((BindDeviceBinding) binding).ivClock);
					// One Timer is kept for the fragment's lifetime and reused if success arrives
					// more than once. onDestroyView cancels it.
					if (finishTimer == null) {
						finishTimer = new Timer();
					}
					// The task reaches the fragment through this callback's fragment field and
					// finishes the activity after 2000 ms.
					finishTimer.schedule(new FinishActivityTask(this), 2000);
				break;
				case 2:
					((BindDeviceBinding) binding).tv1.setVisibility(View.INVISIBLE);
					((BindDeviceBinding) binding).tvConnecting.setVisibility(View.VISIBLE);
					// Removing the old timeout before posting a new one gives each connecting
					// event a fresh full 15 s.
					removeTimeoutRunnable();
					handler.postDelayed(timeoutRunnable, 15000);
					break;
				// Shows the same failure state as the timeout, but leaves any running scan alone.
				case 0:
				case 3:
					removeTimeoutRunnable();
					((BindDeviceBinding) binding).tv1.setVisibility(View.VISIBLE);
					((BindDeviceBinding) binding).tv1.setText(x(R.string.dev_connect_fail));
					((BindDeviceBinding) binding).tvConnecting.setVisibility(View.GONE);
					((BindDeviceBinding) binding).tvDownload.setVisibility(View.VISIBLE);
					Glide.with(context).load(R.drawable.ic_shebei_nor).into(((BindDeviceBinding) binding).ivClock);
			}
		}

		private void setDefaultDevice() {
			DeviceConfig config = new DeviceConfig();
			String s = connectDevice;
			String[] splits = s.split("\\|");
			String name = splits[0];
			String mac = splits[1];
			config.name = name;
			config.address = mac;
			// Persists the device under KEY_BLE_CONNECT_DEV, and then points the shared view
			// model's BleManager at the same config.
			AppUtils.putValue("KEY_BLE_CONNECT_DEV", config);
			((BindDeviceViewModel) viewModel)
					.bleManager.config = config;
			// From now on the watch is scanned for whenever its link is down, as one stored at
			// launch is; a periodic scan that already runs goes on alone.
			if (BleManager.getInstance().scanTimer == null)
				BleManager.getInstance().startPeriodicScan();
		}

		/**
		 * Only removes a pending run; a run that has already started is not affected.
		 */
		private void removeTimeoutRunnable() {
			handler.removeCallbacks(timeoutRunnable);
		}
	}

	@Override
	public final ViewModel createViewModel() {
		// Scoped to requireActivity() rather than to this fragment.
		return new ViewModelProvider(requireActivity()).get(BindDeviceViewModel.class);
	}
}
