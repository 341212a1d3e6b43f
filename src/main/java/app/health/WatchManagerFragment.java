/*
 * Fragment for the watch management screen: it inflates and checks its layout, shares a
 * WatchViewModel with its activity, wires five rows to click listeners and shows a confirmation
 * popup for power actions. bindClickListeners and showPowerDialog read views by casting the
 * binding field to WatchManagerBinding, so they need the kind of object that inflateBinding
 * returns. Each row listener receives this fragment plus a mode number that picks its action. The
 * popup's ModeCallback receives the power action code unchanged.
 */
package app.health;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrolio.watch.R;

import java.util.Objects;

import app.base.BaseBindingFragment;
import app.databinding.WatchManagerBinding;
import app.dialog.DialogFactory;
import app.listener.ItemClickListener;
import viewmodel.WatchViewModel;
import app.util.AppUtils;

public class WatchManagerFragment extends BaseBindingFragment {
    public static final int STATE_IDLE = 0;

    // Inflates the layout and fails with the first required view that is missing.
    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the root comes back detached and the caller's
        // container decides when to add it.
        View view = layoutInflater.inflate(R.layout.fragment_item2_manager, viewGroup, false);
        // id always holds the view currently being looked up, so a failed check leaves the right
        // id for the throw below. For example, if cl_reboot is absent, the message ends with its
        // resource name, and no later views are checked.
        int id = R.id.cl_close;
        ConstraintLayout clClose = (ConstraintLayout) AppUtils.findChildViewById(view, id);
        if (clClose != null) {
            id = R.id.cl_contacts;
            ConstraintLayout clContacts = (ConstraintLayout) AppUtils.findChildViewById(view, id);
            if (clContacts != null) {
                id = R.id.cl_find_device;
                ConstraintLayout clFindDevice = (ConstraintLayout) AppUtils.findChildViewById(view, id);
                if (clFindDevice != null) {
                    id = R.id.cl_low_battery;
                    // Views that get only a null test, such as this one, must exist but are not
                    // kept. Only the root and five rows are passed to the binding.
                    if ((ConstraintLayout) AppUtils.findChildViewById(view, id) != null) {
                        id = R.id.cl_no_connect_device;
                        if ((LinearLayout) AppUtils.findChildViewById(view, id) != null) {
                            id = R.id.cl_reboot;
                            ConstraintLayout clReboot = (ConstraintLayout) AppUtils.findChildViewById(view, id);
                            if (clReboot != null) {
                                id = R.id.cl_recovery;
                                ConstraintLayout clRecovery = (ConstraintLayout) AppUtils.findChildViewById(view, id);
                                if (clRecovery != null) {
                                    id = R.id.cl_sedentary;
                                    if ((ConstraintLayout) AppUtils.findChildViewById(view, id) != null) {
                                        id = R.id.cl_watch_store;
                                        if ((ConstraintLayout) AppUtils.findChildViewById(view, id) != null) {
                                            id = R.id.rv_watch;
                                            if ((RecyclerView) AppUtils.findChildViewById(view, id) != null) {
                                                id = R.id.sb_low_battery;
                                                if ((ToggleButton) AppUtils.findChildViewById(view, id) != null) {
                                                    id = R.id.tv_bind_device;
                                                    if ((TextView) AppUtils.findChildViewById(view, id) != null) {
                                                        id = R.id.tv_clock_store;
                                                        if ((TextView) AppUtils.findChildViewById(view, id) != null) {
                                                            id = R.id.tv_host;
                                                            if ((TextView) AppUtils.findChildViewById(view, id) != null) {
                                                                id = R.id.tv_more_store;
                                                                if ((TextView) AppUtils.findChildViewById(view, id) != null) {
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // layout's top element must be one, or the cast
                                                                    // throws.
                                                                    return new WatchManagerBinding((ConstraintLayout) view, clClose,
                                                                            clContacts, clFindDevice, clReboot, clRecovery);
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
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/name text for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
    }

    @Override
    public final void checkViewModel() {
        // Throws NullPointerException when no view model is set, and the cast throws
        // ClassCastException for any other type. The checked value is not used further.
        Objects.requireNonNull((WatchViewModel) this.viewModel);
    }

    @Override
    public final void onPrepare() {
    }

    /**
     * Each listener gets this fragment and a mode number, so one class with different modes serves
     * different rows. For example, PermissionClickListener uses mode 0 for contacts and mode 1 for
     * recovery.
     */
    @Override
    public final void bindClickListeners() {
        ((WatchManagerBinding) this.binding).clContacts.setOnClickListener(new PermissionClickListener(WatchManagerFragment.this, 0));
        ((WatchManagerBinding) this.binding).clFindDevice.setOnClickListener(new ItemClickListener(WatchManagerFragment.this, 2));
        ((WatchManagerBinding) this.binding).clClose.setOnClickListener(new ActionClickListener(WatchManagerFragment.this, 1));
        ((WatchManagerBinding) this.binding).clReboot.setOnClickListener(new CommandClickListener(WatchManagerFragment.this, 1));
        ((WatchManagerBinding) this.binding).clRecovery.setOnClickListener(new PermissionClickListener(WatchManagerFragment.this, 1));
    }

    @Override
    public final ViewModel createViewModel() {
        // Scoped to the activity, so other fragments in the same activity get this same
        // WatchViewModel instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        // get returns the instance already held by the activity's store, or creates one on the
        // first call.
        return (WatchViewModel) viewModelProvider.get(WatchViewModel.class);
    }

    // sta 1 asks to power the watch off, sta 2 asks to restart it.
    public final void showPowerDialog(int sta) {
        // The power-off text is the default, so any sta other than 1 to 3 also shows the power-off
        // dialog.
        String titlemg = getString(R.string.watch_off);
        String contentmg = getString(R.string.confirm_shut_down_watch);
        // Worked cases: sta 2 swaps in the restart strings, sta 3 the factory-restore strings, and
        // sta 1 reloads the power-off strings it already holds. sta 0 or 4 keeps the defaults.
        if (sta != 1) {
            if (sta == 2) {
                titlemg = getString(R.string.device_restart);
                contentmg = getString(R.string.confirm_device_restart);
            } else if (sta == 3) {
                titlemg = getString(R.string.restore_factory);
                contentmg = getString(R.string.confirm_restore_factory);
            }
        } else {
            titlemg = getString(R.string.watch_off);
            contentmg = getString(R.string.confirm_shut_down_watch);
        }
        // ModeCallback receives sta itself, not the chosen text, even where the text fell back to
        // power-off. The popup is anchored on the clRecovery row's window and sits at the bottom,
        // offset 80 pixels.
        DialogFactory.createDialog(getActivity(), titlemg, contentmg, getString(R.string.confirm), this.getString(R.string.cancel),
                new ModeCallback(sta)).showAtLocation(((WatchManagerBinding) this.binding).clRecovery, Gravity.BOTTOM, 0, 80);
    }
}
