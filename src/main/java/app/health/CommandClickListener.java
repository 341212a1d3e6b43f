/*
 * Routes clicks for several screens through one listener: the type chosen at construction selects
 * a branch, and the held fragment is cast to the class that branch needs. Types 0 and 1 mirror
 * ActionClickListener's first two branches with health type 2 and power dialog 2, types 2 and 3
 * open system settings, type 4 closes the health data screen, type 5 syncs the chosen contacts,
 * and any other type confirms a PermissionDialogFragment. A type paired with the wrong fragment
 * class throws ClassCastException on click.
 */
package app.health;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;
import com.melrolio.watch.data.IndexContactData;
import com.melrolio.watch.ui.adapter.SelectContactsAdapter;

import java.util.ArrayList;

import app.contacts.ContactsClickListener;
import app.contacts.SelectContactsFragment;
import app.device.SystemPermissionFragment;
import app.dialog.PermissionDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.util.AppUtils;
import base.BaseBindingFragment;
import app.viewmodel.ContactsViewModel;
import app.databinding.ContactsFragmentBinding;
import health.HealthDataFragment;
import app.util.JsonUtils;
import model.ContactInfo;
import app.common.TimeUtils;
import viewmodel.HealthViewModel;
import viewmodel.WatchViewModel;

public final class CommandClickListener implements View.OnClickListener {

    public final int type;
    public final Fragment fragment;

    public CommandClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HealthFragment healthFragment = (HealthFragment) this.fragment;
                int i = HealthFragment.DEFAULT_VALUE;
                // Without a connected watch only a none_device toast is shown.
                if (((HealthViewModel) healthFragment.viewModel).isConnected()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KYE_HEALTH_TYPE", 2);
                    ContentActivity.startFragment(healthFragment.requireContext(), HealthDataFragment.class.getCanonicalName(), bundle);
                    return;
                }
                TimeUtils.showToast(healthFragment.getString(R.string.none_device));
                return;
            case 1:
                WatchManagerFragment settingFragment = (WatchManagerFragment) this.fragment;
                int i2 = WatchManagerFragment.STATE_IDLE;
                if (((WatchViewModel) settingFragment.viewModel).isConnected()) {
                    settingFragment.showPowerDialog(2);
                    return;
                } else {
                    TimeUtils.showToast(settingFragment.getString(R.string.none_device));
                    return;
                }
            case 2:
                BaseBindingFragment deviceFragment = (DeviceFragment) this.fragment;
                String tag = DeviceFragment.TAG;
                // Opens the system notification listener settings through the context field the
                // fragment inherits from BaseBindingFragment.
                deviceFragment.context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                return;
            case 3:
                Fragment permissionFragment = (SystemPermissionFragment) this.fragment;
                int i3 = SystemPermissionFragment.DEFAULT_VALUE;
                Intent intent = new Intent();
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK and 1073741824 is
                // Intent.FLAG_ACTIVITY_NO_HISTORY, so the settings screen starts in a new task and
                // is not kept in the history once the user leaves it.
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI built from this app's package name makes the details screen show
                // this app.
                intent.setData(Uri.fromParts("package", permissionFragment.requireActivity().getPackageName(), null));
                permissionFragment.requireActivity().startActivity(intent);
                return;
            case 4:
                Fragment dataFragment = (HealthDataFragment) this.fragment;
                int i4 = HealthDataFragment.ZERO_VALUE;
                dataFragment.requireActivity().finish();
                return;
            case 5:
                SelectContactsFragment contactsFragment = (SelectContactsFragment) this.fragment;
                int i5 = SelectContactsFragment.DEFAULT_CODE;
                // 收集已勾选的联系人并清除勾选状态
                ArrayList<ContactInfo> list = new ArrayList<>();
                // Entries whose contact is null are skipped, so they never count toward the
                // selection.
                for (IndexContactData data : contactsFragment.contacts) {
                    ContactInfo contact = data.contact;
                    if (contact != null && contact.selected) {
                        contact.selected = false;
                        list.add(contact);
                    }
                }
                // With nothing picked only a tip toast appears; no dialog is shown, nothing is
                // synced and nothing is saved.
                if (list.size() < 1) {
                    TimeUtils.showToast(contactsFragment.getString(R.string.tip_please_chose_contact));
                } else {
                    list = new ArrayList<>(list.subList(0, list.size() > 50 ? 49 : list.size()));
                    String title = contactsFragment.getString(R.string.sync_contacts);
                    String message = contactsFragment.getString(R.string.syncing_waitting);
                    ContactsClickListener callback = new ContactsClickListener(contactsFragment, 1);
                    ProgressDialogFragment dialog = new ProgressDialogFragment(title, message, callback);
                    // The fragment keeps the dialog in progressDialog, and cancelable is set
                    // before show() so the dialog starts with that setting.
                    contactsFragment.progressDialog = dialog;
                    dialog.cancelable = false;
                    dialog.show(contactsFragment.getParentFragmentManager(), ProgressDialogFragment.class.getCanonicalName());
                    ((ContactsViewModel) contactsFragment.viewModel).syncContacts(list);
                    // The same list that was sent for syncing is stored under
                    // KEY_FREQUENT_CONTACTS as JSON of the ContactsViewModel.convertContacts
                    // output.
                    AppUtils.putString("KEY_FREQUENT_CONTACTS", JsonUtils.toJson(ContactsViewModel.convertContacts(list)));
                    // The adapter's own selection state is reset as well: selectedContacts is
                    // emptied, selectAll turned off and each itemType 1 entry unselected;
                    // data.contact is read only for itemType 1 entries.
                    SelectContactsAdapter adapter = contactsFragment.contactsAdapter;
                    adapter.selectedContacts.clear();
                    adapter.selectAll = false;
                    for (IndexContactData data : adapter.contacts) {
                        if (data.itemType == 1) {
                            data.contact.selected = false;
                        }
                    }
                    // notifyDataSetChanged redraws every row so the cleared selection shows; the
                    // toolbar label is then cancel_select_all when isAllSelected is true and
                    // select_all otherwise.
                    adapter.notifyDataSetChanged();
                    ((ContactsFragmentBinding) contactsFragment.binding).toolbar.tvSelectAll.setText(
                            contactsFragment.getString(contactsFragment.contactsAdapter.isAllSelected() ? R.string.cancel_select_all : R.string.select_all));
                }
                return;
            default:
                PermissionDialogFragment dialogFragment = (PermissionDialogFragment) this.fragment;
                PermissionDialogFragment.PermissionDialogListener listener = dialogFragment.listener;
                // A set listener takes over confirm entirely; without one, the app details
                // settings for this package are opened through the dialog's launchIntent.
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    Intent appSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");

                    appSettings.setData(Uri.fromParts("package", dialogFragment.getContext().getPackageName(), null));
                    dialogFragment.launchIntent(appSettings);
                }

                // Both paths end by dismissing the dialog.
                dialogFragment.dismissDialog();
                return;
        }

    }

}
