package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's FragmentManager: the fragments of one FragmentActivity. It runs
 * transactions at once and keeps every added fragment at the activity's lifecycle state.
 */
public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    int state;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public Fragment findFragmentByTag(String tag) {
        // Duplicate tags return the first added fragment here; AndroidX returns the most recently
        // added.
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    void moveTo(int state) {
        this.state = state;
        for (Fragment fragment : getFragments()) {
            if (added.contains(fragment)) {
                fragment.moveTo(state);
            }
        }
    }

    void execute(List<FragmentTransaction.Op> ops) {
        for (FragmentTransaction.Op op : ops) {
            Fragment fragment = op.fragment;
            if (op.cmd == FragmentTransaction.OP_ADD) {
                fragment.mFragmentManager = this;
                // Adding it again lists it twice; AndroidX throws IllegalStateException.
                added.add(fragment);
                fragment.moveTo(state);
            } else if (op.cmd == FragmentTransaction.OP_REMOVE) {
                if (added.remove(fragment)) {
                    fragment.moveTo(0);
                    fragment.mFragmentManager = null;
                }
            } else {
                fragment.setHidden(op.cmd == FragmentTransaction.OP_HIDE);
            }
        }
    }
}
