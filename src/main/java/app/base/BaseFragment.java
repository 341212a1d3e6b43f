/*
 * Gives the app's screens one set of lifecycle hooks over a view-binding Fragment, where a
 * subclass overrides only the hooks it needs because all of them default to null or to nothing.
 * The framework's onCreateView, onActivityCreated, onResume, onPause and onDestroy are overridden
 * without calling super and forward to those hooks. The binding and the view model they produce
 * are kept in public fields that the subclasses read.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.dialog.LoadingDialog;

import com.blankj.rxbus.RxBus;

/**
 * Base of the app's screens. The view comes from the first binding hook that gives one
 * (onCreateView, onCreateBinding, inflateBinding, inflateView). Once it exists the view model is
 * made, then the screen's set-up hooks run in this order: checkViewModel, onPrepare,
 * onViewCreated, bindClickListeners, initViews, loadQuestions, setupViews, onSettled, initEvents,
 * subscribeEvents, onActivityCreated. Resume and pause call onFragmentResume and
 * onFragmentPause. When the screen goes, its bus subscriptions go too.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    /**
     * The binding of whichever hook gave the view; viewBinding is set only when inflateView gave
     * it.
     */
    public ViewBinding binding;
    public T viewBinding;
    public ViewModel viewModel;
    public LoadingDialog loadingDialog;
    public FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = requireActivity();
        // Each hook is tried only while the earlier ones returned null, so a subclass that
        // overrides two of them gets the first one's binding.
        binding = onCreateView(inflater, container);
        if (binding == null) {
            binding = onCreateBinding(inflater, container);
        }
        if (binding == null) {
            binding = inflateBinding(inflater, container);
        }
        if (binding == null) {
            binding = viewBinding = inflateView(inflater, container);
        }
        // One of the four hooks must return a binding; its root becomes the fragment's view.
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sets the flag that Fragment checks after each lifecycle callback, since these overrides
        // don't call super; without it the framework throws SuperNotCalledException.
        mCalled = true;
        // The view model is made before any set-up hook runs, so checkViewModel and every later
        // hook can read viewModel.
        viewModel = createViewModel();
        checkViewModel();
        onPrepare();
        onViewCreated();
        bindClickListeners();
        initViews();
        loadQuestions();
        setupViews();
        onSettled();
        initEvents();
        subscribeEvents();
        onActivityCreated();
    }

    @Override
    public void onResume() {
        mCalled = true;
        onFragmentResume();
    }

    @Override
    public void onPause() {
        mCalled = true;
        onFragmentPause();
    }

    @Override
    public void onDestroy() {
        mCalled = true;
        // Drops every subscription this fragment holds on the default bus, so the bus no longer
        // calls into a destroyed screen.
        RxBus.getDefault().unregister(this);
    }

    /** Closes the loading dialog, if one was shown. */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public T inflateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public ViewModel createViewModel() {
        return null;
    }

    public void checkViewModel() {
    }

    public void onPrepare() {
    }

    public void onViewCreated() {
    }

    public void bindClickListeners() {
    }

    public void initViews() {
    }

    public void loadQuestions() {
    }

    public void setupViews() {
    }

    public void onSettled() {
    }

    public void initEvents() {
    }

    public void subscribeEvents() {
    }

    public void onActivityCreated() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }
}
