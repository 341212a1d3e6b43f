/*
 * Template for screens built on BaseBindingFragment: a screen overrides createBinding for its view
 * and the init hooks, and setUp runs those hooks in a fixed order.
 */
package base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the device tab and the health history screen. The view comes from inflateBinding, or
 * else createBinding; after the view model, initView, initData and subscribeEvents run, then
 * observeData and loadData (loadData needs what initView sets). setupViews is the screens' own:
 * they run it on every resume.
 */
public abstract class BaseFragment<B extends ViewBinding, VM extends ViewModel> extends BaseBindingFragment<B, VM> {
    @Override
    public B inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Returns null unless the screen overrides createBinding.
        return createBinding(inflater, container);
    }

    @Override
    void setUp() {
        // initView comes first, so the data and event steps find its views already in place.
        initView();
        initData();
        subscribeEvents();
    }

    public B createBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void subscribeEvents() {
    }

    public void setupViews() {
    }
}
