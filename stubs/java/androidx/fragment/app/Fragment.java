package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for AndroidX's Fragment. Its FragmentManager moves it through its lifecycle: on create
 * it inflates its view with onCreateView(...) into its container (or hands it to a dialog) and
 * then calls onActivityCreated(null); start calls onStart(), resume onResume(); on the way down
 * onPause(), onStop(), then onDestroyView() before the view is removed, and onDestroy().
 */
public class Fragment implements LifecycleOwner {
    static final int CREATED = 1, STARTED = 2, RESUMED = 3;

    /** The manager it is added to. */
    FragmentManager mFragmentManager;
    private Bundle mArguments;
    /** Set by the overrides of the lifecycle calls. */
    public boolean mCalled;
    /** The inflater its view is made with. */
    LayoutInflater mLayoutInflater;

    String mTag;
    int mContainerId;
    View mView;
    int mState;
    boolean mHidden, mDestroyed;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public boolean isAdded() {
        return mFragmentManager != null;
    }

    /** The manager it is added to, or null. */
    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /** Null while not added. */
    public FragmentActivity getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.host;
    }

    public FragmentActivity requireActivity() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mFragmentManager.host;
    }

    public Context getContext() {
        return getActivity();
    }

    public Context requireContext() {
        return requireActivity();
    }

    public Resources getResources() {
        return requireActivity().getResources();
    }

    /** getString. */
    public String x(int id) {
        return getResources().getString(id);
    }

    public String getString(int id) {
        return x(id);
    }

    public String getString(int id, Object... args) {
        return getResources().getString(id, args);
    }

    /** The FragmentManager that shows its dialogs. */
    public FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    /** The inflater its view is made with; null until then. */
    public LayoutInflater getLayoutInflater() {
        // AndroidX builds the inflater here on demand through onGetLayoutInflater(null) instead of
        // returning null.
        return mLayoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return requireActivity().getLayoutInflater();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // The result reaches the activity; AndroidX routes it to the fragment's onActivityResult.
        requireActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Only the launcher that it returns could start the contract, and every caller drops it, so
     * nothing is kept.
     */
    public void registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
            ActivityResultCallback<ActivityResult> callback) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Runs once the view exists and the host is created. */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    void moveTo(int target) {
        while (mState < target) {
            mState++;
            // On the way up to CREATED only onGetLayoutInflater, onCreateView and
            // onActivityCreated run; AndroidX also calls onAttach, onCreate and onViewCreated.
            if (mState == CREATED) {
                mLayoutInflater = onGetLayoutInflater(null);
                // A container id with no matching view leaves the view made but never attached;
                // AndroidX throws IllegalArgumentException.
                ViewGroup container = mContainerId == 0 ? null : (ViewGroup) requireActivity().findViewById(mContainerId);
                mView = onCreateView(mLayoutInflater, container, null);
                if (mView != null) {
                    mView.setVisibility(mHidden ? View.GONE : View.VISIBLE);
                    showView(mView, container);
                }
                onActivityCreated(null);
            } else if (mState == STARTED) {
                onStart();
            } else {
                onResume();
            }
        }
        while (mState > target) {
            mState--;
            if (mState == STARTED) {
                onPause();
            } else if (mState == CREATED) {
                onStop();
            } else {
                onDestroyView();
                removeView(mView);
                mView = null;
                onDestroy();
                mDestroyed = true;
            }
        }
    }

    void showView(View view, ViewGroup container) {
        if (container != null) {
            container.addView(view);
        }
    }

    void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    void setHidden(boolean hidden) {
        // onHiddenChanged(boolean) is never called here; AndroidX calls it when a hide or show
        // runs.
        mHidden = hidden;
        if (mView != null) {
            mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }
}
