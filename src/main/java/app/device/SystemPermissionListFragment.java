/*
 * Builds the permission list screen in three steps. inflateView checks that the top bar, the list
 * and the explanation text exist and wraps them in a SystemPermissionBinding. setupViews creates
 * the item list and the adapter, then wires the back button, the title, the explanation and item
 * taps. onSettled fills in the items and refreshes the list. permissionItems is shared by the
 * adapter, the tap handler and onSettled, so setupViews has to run before onSettled.
 */
package app.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;
import com.melrolio.watch.ui.adapter.SysPermissionAdapter;

import app.base.BaseFragment;
import model.PermissionItem;
import app.view.ViewClickListener;
import app.databinding.SystemPermissionBinding;
import app.databinding.ToolbarBinding;
import app.util.AppUtils;
import app.util.JsonUtils;

import java.util.ArrayList;

/**
 * Lists five system permissions. Tapping one opens SystemPermissionFragment with that item passed
 * as a JSON string.
 */
public class SystemPermissionListFragment extends BaseFragment<SystemPermissionBinding> {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Created in setupViews over permissionItems; onSettled refreshes it after filling that list.
     */
    public SysPermissionAdapter adapter;
    /**
     * The adapter shows this same list object, so items added to it appear once the adapter is
     * told the data changed; it stays null until setupViews runs.
     */
    public ArrayList<PermissionItem> permissionItems;

    @Override
    public final SystemPermissionBinding inflateView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated with attachToRoot false, so the returned view is the layout root
        // itself, which is then cast to ConstraintLayout.
        View view = inflater.inflate(R.layout.fragment_system_permission_manager, container, false);
        // Id of the first required child that could not be found
        int missingId = R.id.layout_topbar;
        // Children are checked in the order topbar, rv_per, tv_1. The first one that is absent
        // decides which id the exception names.
        View topbarView = AppUtils.findChildViewById(view, R.id.layout_topbar);
        // findChildViewById searches only below the root's children, so these ids must sit on
        // descendants, not on the root view itself.
        if (topbarView != null) {
            ToolbarBinding toolbar = ToolbarBinding.bind(topbarView);
            RecyclerView rvPer = (RecyclerView) AppUtils.findChildViewById(view, R.id.rv_per);
            if (rvPer != null) {
                AppCompatTextView tv1 = (AppCompatTextView) AppUtils.findChildViewById(view, R.id.tv_1);
                if (tv1 != null) {
                    return new SystemPermissionBinding((ConstraintLayout) view, toolbar, rvPer, tv1);
                }
                missingId = R.id.tv_1;
            } else {
                missingId = R.id.rv_per;
            }
        }
        // A layout that no longer matches the binding fails here at inflation, not later on first
        // use.
        String resourceName = view.getResources().getResourceName(missingId);
        // The message carries the full resource name, for example one ending in id/rv_per when
        // only the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // This list must exist before the adapter is built from it and before onSettled appends to
        // it.
        permissionItems = new ArrayList<>();

        // The back view closes the hosting activity; this listener ignores the mode it is given.
        viewBinding.layoutTopbar.backView.setOnClickListener(new ViewClickListener(this, 5));
        viewBinding.layoutTopbar.titleView.setText(x(R.string.permission_system));

        String appName = x(R.string.app_name);
        // permission_explain is formatted with the app name as its only argument.
        viewBinding.tv1.setText(getString(R.string.permission_explain, new Object[]{appName}));

        // The adapter is handed the list itself, which is still empty at this point.
        adapter = new SysPermissionAdapter(permissionItems);
        viewBinding.rvPer.setAdapter(adapter);

        // Position i indexes permissionItems, so click positions follow the order in which
        // onSettled adds the items.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Bundle bundle = new Bundle();
            // The "KYE_DATA" key is used exactly as spelled.
            bundle.putString("KYE_DATA", JsonUtils.toJson(permissionItems.get(i)));
            // The detail screen is opened inside ContentActivity by class name and gets the item
            // only through the bundle, so it must read the same key.
            ContentActivity.startFragment(requireContext(), SystemPermissionFragment.class.getCanonicalName(), bundle);
        });
    }

    /**
     * Needs setupViews to have run first: with permissionItems or adapter still null, the first
     * add or the refresh would throw.
     */
    @Override
    public final void onSettled() {
        // The display order is fixed: phone status, call log, contacts, location, camera. Each
        // item takes a name, an explanation, a question and content text. Every call appends five
        // more items, and nothing clears the list first.
        permissionItems.add(new PermissionItem(
                x(R.string.permission_phone_status_name),
                x(R.string.permission_phone_status_explain),
                x(R.string.permission_phone_status_question),
                x(R.string.phone_state_permission_content_text)));

        // Second item, so a tap on row 1 sends the call-log entry; after a second onSettled call
        // the list holds ten items and row 6 is the call log again.
        permissionItems.add(new PermissionItem(
                x(R.string.permission_call_log_name),
                x(R.string.permission_call_log_explain),
                x(R.string.permission_call_log_question),
                x(R.string.call_log_permission_content_text)));

        permissionItems.add(new PermissionItem(
                x(R.string.permission_contact_name),
                x(R.string.permission_contact_explain),
                x(R.string.permission_contact_question),
                x(R.string.contacts_permission_content_text)));

        permissionItems.add(new PermissionItem(
                x(R.string.permission_position_name),
                x(R.string.permission_position_explain),
                x(R.string.permission_position_question),
                x(R.string.location_permission_content_text)));

        permissionItems.add(new PermissionItem(
                x(R.string.permission_camera_name),
                x(R.string.permission_camera_explain),
                x(R.string.permission_camera_question),
                x(R.string.camera_permission_content_text)));

        // The items are added after the adapter is set, so the whole data set is refreshed in one
        // go.
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing to register here, since back and item taps are wired in setupViews.
     */
    @Override
    public final void initEvents() {}
}
