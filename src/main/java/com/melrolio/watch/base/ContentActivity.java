/*
 * Hosts one fragment per activity instance, chosen by a class name passed in the launch intent.
 * startFragment debounces launches per name through a shared static map, then starts this activity
 * with the name and an optional bundle as extras. onCreate reuses a fragment already registered
 * under that name or instantiates the class reflectively, then hides all others and shows it in
 * the content container. The activity then listens on the event bus and finishes itself when its
 * own name is posted; on destroy it unregisters and empties the debounce map.
 */
package com.melrolio.watch.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ui.BaseActivity;

import com.blankj.rxbus.RxBus;
import com.melrolio.watch.R;

import java.util.HashMap;
import java.util.Objects;

import log.Logger;
import util.WindowUtils;

public class ContentActivity extends BaseActivity {
    /**
     * Maps each fragment tag to the wall-clock millis of its last accepted launch; shared by all
     * instances and emptied whenever any ContentActivity is destroyed, which resets the debounce.
     */
    public static final HashMap fragmentStartTimes = new HashMap();
    public String fragmentTag;

    public static void startFragment(Context context, String tag, Bundle data) {
        if (context != null) {
            // Repeated starts of the same fragment within one second are ignored.
            boolean skip = true;
            if (tag != null) {
                HashMap startTimes = fragmentStartTimes;
                Long lastStart = (Long)startTimes.get(tag);
                long now = System.currentTimeMillis();
                // A rejected start leaves the stored time alone, so the window counts from the
                // last accepted launch: accepted at 5000 ms, a call at 5600 is dropped (600 <
                // 1000) and one at 6000 goes through (1000 is not below 1000). A null tag keeps
                // skip true, so nothing is launched.
                if (lastStart != null && now - lastStart < 1000L) {
                    Logger.debug("ContentActivity", "fastStart: fast start. " + tag);
                } else {
                    startTimes.put(tag, now);
                    skip = false;
                }
            }

            if (!skip) {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("fragment_tag", tag);
                intent.putExtra("fragment_data", data);
                context.startActivity(intent);
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.init(this.getWindow());
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_content, null, false);
        Objects.requireNonNull(rootView, "rootView");
        this.setContentView((ConstraintLayout)rootView);
        // The tag must be a fully qualified Fragment class name; without it there is nothing to
        // show.
        this.fragmentTag = this.getIntent().getStringExtra("fragment_tag");
        if (this.fragmentTag == null) {
            this.finish();
        } else {
            Bundle fragmentData = (Bundle)this.getIntent().getParcelableExtra("fragment_data");
            String tag = this.fragmentTag;
            Fragment existing = this.getSupportFragmentManager().findFragmentByTag(tag);
            Fragment fragment = existing;
            if (existing == null) {
                fragment = existing;
                if (tag != null) {
                    try {
                        // Needs a public no-argument constructor; any failure leaves fragment
                        // null, so no transaction runs but the activity stays open with an empty
                        // container.
                        Class fragmentClass = Class.forName(tag);
                        fragment = (Fragment)fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragment = existing;
                    }
                }
            }

            if (fragment != null) {
                // All intent extras become the arguments first; a fragment_data bundle, if
                // present, replaces them below.
                fragment.setArguments(this.getIntent().getExtras());
                FragmentManager manager = this.getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(manager);

                // Hide every fragment already in the manager, then show the requested one.
                for (Fragment other : this.getSupportFragmentManager().getFragments()) {
                    FragmentManager otherManager = other.getFragmentManager();
                    if (otherManager != null && otherManager != transaction.mManager) {
                        throw new IllegalStateException(new StringBuilder("Cannot hide Fragment attached to a different FragmentManager. Fragment ")
                                .append(other.toString()).append(" is already attached to a FragmentManager.").toString());
                    }
                    // Op 4 is a hide; ops run in order, so if the requested fragment is already
                    // present it is hidden here and then re-shown by the op 5 below.
                    transaction.addOp(new FragmentTransaction.Op(4, other));
                }

                if (!fragment.isAdded()) {
                    transaction.doAddOp(R.id.cl_content, fragment, tag, 1);
                }

                if (fragmentData != null) {
                    fragment.setArguments(fragmentData);
                }

                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager != null && fragmentManager != transaction.mManager) {
                    throw new IllegalStateException(new StringBuilder("Cannot show Fragment attached to a different FragmentManager. Fragment ")
                            .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
                }
                transaction.addOp(new FragmentTransaction.Op(5, fragment));
                transaction.commit();
            }

            // Events on this tag are cast to String, so senders must post the finishing fragment's
            // tag as a string.
            RxBus.getDefault().subscribe(this, "KYE_FINISH_ACTIVITY_BY_FRAGMENT", new RxBus.Callback() {
                @Override
                public final void onEvent(Object event) {
                    if (TextUtils.equals((String)event, ContentActivity.this.fragmentTag)) {
                        ContentActivity.this.finish();
                    }

                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
        fragmentStartTimes.clear();
    }
}
