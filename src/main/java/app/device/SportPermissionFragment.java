/*
 * Shows the sport permission screen: a tip naming the app, a back button, and a list of permission
 * rows fed to SportPermissionAdapter. After the view is created, the handler rebuilds the overlay,
 * battery optimization, background and power save items and hands them to the adapter. It then
 * reposts itself, until onDestroyView removes the pending message. Each item keeps this fragment
 * so it can read strings, context and activity.
 */
package app.device;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.databinding.SportPermissionBinding;
import app.databinding.ToolbarBinding;
import log.Logger;
import app.model.BasePermissionItem;
import app.util.AppUtils;
import app.view.ViewClickListener;
import com.melrolio.watch.R;
import com.melrolio.watch.ui.adapter.SportPermissionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * xml -> Permission Sport <BR>
 */
public class SportPermissionFragment extends BaseFragment {
    public final static int requestCode = 0;
    public SportPermissionAdapter adapter;
    // Rebuilds the permission list every 500 ms so the shown states stay current
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is acted on; any other message gets just the base handling.
            if (msg.what == 1) {
                Logger.log("ABC", "handleMessage: ");
                // New item objects are built on every pass, always in the same order: overlay,
                // battery, background, power save.
                List<BasePermissionItem> basePermissionItemList = new ArrayList<>();
                basePermissionItemList.add(new OverlayPermissionItem(SportPermissionFragment.this));
                basePermissionItemList.add(new BatteryOptimizationItem(SportPermissionFragment.this));
                basePermissionItemList.add(new BackgroundPermissionItem(SportPermissionFragment.this));
                basePermissionItemList.add(new PowerSaveItem(SportPermissionFragment.this));
                adapter.setList(basePermissionItemList);
                // Clearing pending messages with what == 1 before reposting keeps a single refresh
                // chain, even if another message was queued.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onViewCreated() {
        ((SportPermissionBinding) binding).tvPermissionTip.setText(getString(R.string.permission_sport_tips, x(R.string.app_name)));
        // The adapter must exist before the first message runs, since handleMessage calls setList
        // on it.
        adapter = new SportPermissionAdapter();
        ((SportPermissionBinding) binding).rvSportPermission.setAdapter(adapter);
        ((SportPermissionBinding) binding).layoutTopbar.back.setOnClickListener(new ViewClickListener(this, 4));
        ((SportPermissionBinding) binding).layoutTopbar.title.setText(R.string.permission_sport);

        // The first refresh is queued with zero delay so that it runs after the setup above.
        // Removing pending messages first prevents a second chain if the view is created again
        // while one is queued.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1,0);
    }

    @Override
    public final void onDestroyView() {
        mCalled = true;
        // Removing the message ends the refresh chain, so the adapter is no longer updated after
        // the view is gone.
        handler.removeMessages(1);
    }

    /**
     * Uses the stored inflater when set, otherwise the one from onGetLayoutInflater(null).
     * missingId is set only after a lookup fails, so the error names the first missing view.
     */
    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = (layoutInflater == null ? onGetLayoutInflater(null) : layoutInflater)
                .inflate(R.layout.fragment_sport_permission, container, false);
        // For example, with the topbar present but no list, missingId becomes rv_sport_permission
        // and the error message names it.
        int missingId = R.id.layout_topbar;
        View topbarView = AppUtils.findChildViewById(view, R.id.layout_topbar);
        if (topbarView != null) {
            ToolbarBinding topbar = ToolbarBinding.bind(topbarView);
            RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, R.id.rv_sport_permission);
            if (recyclerView != null) {
                TextView tipView = (TextView) AppUtils.findChildViewById(view, R.id.tv_permission_tip);
                if (tipView != null) {
                    // The cast requires the layout's top element to be a ConstraintLayout.
                    return new SportPermissionBinding((ConstraintLayout) view, topbar, recyclerView, tipView);
                }
                missingId = R.id.tv_permission_tip;
            } else {
                missingId = R.id.rv_sport_permission;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
