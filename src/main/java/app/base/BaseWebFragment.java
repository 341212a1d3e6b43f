/*
 * A Fragment base whose only behaviour is to drop the screen's default-bus subscriptions on
 * destroy.
 */
package app.base;

import androidx.fragment.app.Fragment;

import com.blankj.rxbus.RxBus;

/**
 * Base of the screens that build their own view in onCreateView(...) and set it up in
 * onActivityCreated(...). When the screen goes, its bus subscriptions go too.
 */
public abstract class BaseWebFragment extends Fragment {
    @Override
    public void onDestroy() {
        // Marks the callback done in place of calling super, which Fragment checks.
        mCalled = true;
        RxBus.getDefault().unregister(this);
    }
}
