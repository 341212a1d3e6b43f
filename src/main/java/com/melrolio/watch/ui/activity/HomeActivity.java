/*
 * Home screen with three tab buttons. Each click runs one fragment transaction that adds the
 * chosen tab on first use, shows it and hides the other added tabs.
 */
package com.melrolio.watch.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrolio.watch.R;

import app.health.DeviceFragment;
import app.health.HealthFragment;
import app.health.WatchManagerFragment;
import ui.BaseActivity;

/** The home screen: the Health, Watch and Device tabs, one shown at a time. */
public class HomeActivity extends BaseActivity {
    /**
     * Made once per activity and reused on every switch.
     */
    private final Fragment[] tabs = {new HealthFragment(), new WatchManagerFragment(), new DeviceFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        int[] ids = {R.id.tab_health, R.id.tab_watch, R.id.tab_device};
        for (int i = 0; i < ids.length; i++) {
            // A final copy for the lambda, which cannot capture the loop counter.
            int index = i;
            findViewById(ids[i]).setOnClickListener(v -> show(index));
        }
        show(0);
    }

    private void show(int index) {
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        for (int i = 0; i < tabs.length; i++) {
            // A tab is added only the first time it is chosen, tagged with its class name.
            if (i == index && !tabs[i].isAdded()) {
                transaction.doAddOp(R.id.fl_home_content, tabs[i], tabs[i].getClass().getCanonicalName(), 1);
            }
            // Tabs never added get no op; the chosen one is shown (5) and the other added ones
            // hidden (4).
            if (tabs[i].isAdded() || i == index) {
                transaction.addOp(new FragmentTransaction.Op(i == index ? 5 : 4, tabs[i]));
            }
        }
        // Not added to the back stack, so back does not undo a tab switch.
        transaction.commit();
    }
}
