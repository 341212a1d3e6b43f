// Stand-in for RxPermissions (minified u7.e_2): runtime permissions as q8.d_2 sources.
package u7;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
public final class e_2 {
    /** TRIGGER: the item that starts a composed request. */
    public static final Object b = new Object();
    private static final String TAG = "u7.e_2";

    private final Activity activity;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    /** isGranted */
    public boolean b(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** requestEachCombined: asks for the missing permissions, then emits one a_2 for them all. */
    public q8.d_2 d(String... permissions) {
        return new q8.d_2(consumer -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!b(permission)) {
                    missing.add(permission);
                }
            }
            Runnable answer = () -> {
                boolean granted = true, rationale = false;
                for (String permission : permissions) {
                    granted &= b(permission);
                    rationale |= activity.shouldShowRequestPermissionRationale(permission);
                }
                consumer.accept(new a_2(granted, rationale));
            };
            if (missing.isEmpty()) {
                answer.run();
            } else {
                requests().request(missing.toArray(new String[0]), answer);
            }
        });
    }

    /** shouldShowRequestPermissionRationale: emits true when each permission should show one. */
    public q8.d_2 e(Activity activity, String... permissions) {
        return new q8.d_2(consumer -> {
            boolean all = true;
            for (String permission : permissions) {
                all &= activity.shouldShowRequestPermissionRationale(permission);
            }
            consumer.accept(all);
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
