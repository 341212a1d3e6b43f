/*
 * Drives setup for the home tabs. onCreateView stores the context and the binding and returns the
 * binding's root. onActivityCreated then makes the view model and runs setUp, observeData and
 * loadData in that order, so observers are in place before the first load. onDestroy unregisters
 * this fragment from RxBus.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.blankj.rxbus.RxBus;

/**
 * Base of the home tabs. inflateBinding gives the view; once it exists the view model is made,
 * then observeData and loadData run. initListeners is the screens' own: they run it on every
 * resume. When the screen goes, its bus subscriptions go too.
 */
public abstract class BaseBindingFragment<B extends ViewBinding, VM extends ViewModel> extends Fragment {
    public B binding;
    public VM viewModel;
    public Context context;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        // inflateBinding returns null unless overridden, and getRoot is then called on the result,
        // so every subclass must override it.
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
        // createViewModel returns null by default, which leaves viewModel null for observeData and
        // loadData.
        viewModel = (VM) createViewModel();
        setUp();
        observeData();
        loadData();
    }

    /** The set-up hooks that run between making the view model and observing. */
    void setUp() {
    }

    @Override
    public void onDestroy() {
        mCalled = true;
        RxBus.getDefault().unregister(this);
    }

    public B inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public ViewModel createViewModel() {
        return null;
    }

    public void initListeners() {
    }

    public void observeData() {
    }

    public void loadData() {
    }
}
