// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): runtime permissions as RxJava Observables.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Requests go through a framework Fragment added to the activity, so the answer comes back later
 * through the activity's own result dispatch, whatever the activity's class. The answer is read
 * from checkSelfPermission and shouldShowRequestPermissionRationale. A test under Robolectric
 * answers a pending request with:
 * <pre>
 * shadowOf(app).grantPermissions(...); // or not, to deny
 * shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
 * </pre>
 */
public class RxPermissions {
    /** The item that starts a composed request. */
    public static final Object TRIGGER = new Object();
    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the missing permissions, then emits one Permission for them all. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            Runnable answer = () -> {
                // With no permissions given this emits a granted Permission, while RxPermissions
                // throws an IllegalArgumentException when no permission is passed.
                boolean granted = true, rationale = false;
                for (String permission : permissions) {
                    granted &= isGranted(permission);
                    rationale |= activity.shouldShowRequestPermissionRationale(permission);
                }
                emitter.onNext(new Permission(granted, rationale));
                emitter.onComplete();
            };
            if (missing.isEmpty()) {
                answer.run();
            } else {
                requests().request(missing.toArray(new String[0]), answer);
            }
        });
    }

    /** Each upstream item requests the permissions and becomes one Boolean, true when all are granted. */
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.flatMap(item -> requestEachCombined(permissions).map(permission -> permission.granted));
    }

    /** Emits true when each permission should show a rationale. */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            for (String permission : permissions) {
                // Here a granted permission without a rationale makes the result false, while
                // RxPermissions counts a granted permission as passing and only fails on one that
                // is denied and needs no rationale.
                all &= activity.shouldShowRequestPermissionRationale(permission);
            }
            emitter.onNext(all);
            emitter.onComplete();
        });
    }

    private Requests requests() {
        FragmentManager manager = activity.getFragmentManager();
        Requests requests = (Requests) manager.findFragmentByTag(TAG);
        if (requests == null) {
            requests = new Requests();
            manager.beginTransaction().add(requests, TAG).commitNow();
        }
        return requests;
    }

    /** Sends the requests and hands each result to its waiting answer. */
    public static final class Requests extends Fragment {
        private final Map<Integer, Runnable> pending = new HashMap<>();
        private int next;

        void request(String[] permissions, Runnable answer) {
            pending.put(next, answer);
            requestPermissions(permissions, next++);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Runnable answer = pending.remove(requestCode);
            if (answer != null) {
                answer.run();
            }
        }
    }
}
