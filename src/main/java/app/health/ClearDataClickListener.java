/*
 * Handles clicks for three device-screen actions, and the mode given at construction picks one.
 * Mode 0 asks for confirmation before clearing data, and mode 1 hands off to the owner's
 * disconnect dialog. Any other value opens the sport permission screen.
 */
package app.health;

import android.view.Gravity;
import android.view.View;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import app.databinding.FragmentItem3DeviceBinding;
import app.dialog.DialogFactory;
import app.device.SportPermissionFragment;
import contacts.ClearDataCallback;

public final class ClearDataClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceFragment owner;

    public ClearDataClickListener(DeviceFragment deviceFragment, int id) {
        this.mode = id;
        this.owner = deviceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DeviceFragment deviceFragment = this.owner;
                // The confirm and cancel choices go to a ClearDataCallback built with mode 2. The
                // popup is anchored on the clearData view's window and sits at the bottom, offset
                // 80 pixels.
                DialogFactory.createDialog(deviceFragment.getActivity(), deviceFragment.getString(R.string.clear_data), deviceFragment.getString(R.string.delete_data_message), deviceFragment.getString(R.string.confirm), deviceFragment.getString(R.string.cancel), new ClearDataCallback(deviceFragment, 2)).showAtLocation(((FragmentItem3DeviceBinding) deviceFragment.binding).clearData, Gravity.BOTTOM, 0, 80);
                return;
            case 1:
                this.owner.showDisconnectDialog();
                return;
            default:
                ContentActivity.startFragment(this.owner.requireContext(), SportPermissionFragment.class.getCanonicalName(), null);
                return;
        }
    }

}
