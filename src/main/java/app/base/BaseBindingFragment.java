/*
 * Extends BaseFragment with the fragment's context, stored before the binding hooks run, and a
 * handler that posts delayed work to the main thread.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/** A BaseFragment that also keeps its context and a main-thread handler for delayed work. */
public abstract class BaseBindingFragment extends BaseFragment<ViewBinding> {
    public Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so the binding hooks it calls can already read context.
        context = requireContext();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
