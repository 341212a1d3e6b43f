/*
 * Finishes the bind screen's activity. It runs on the Timer's background thread, 2 s after a
 * successful connection.
 */
package app.device;

import java.util.TimerTask;

public final class FinishActivityTask extends TimerTask {
	public final BindDeviceFragment.ConnectCallback owner;

	public FinishActivityTask(BindDeviceFragment.ConnectCallback owner1) {
		owner = owner1;
	}

	@Override
	public final void run() {
		owner.fragment.requireActivity().finish();
	}
}
