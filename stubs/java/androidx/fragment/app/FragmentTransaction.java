package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX's FragmentTransaction: a list of operations run on commit. */
public abstract class FragmentTransaction {
    /**
     * AndroidX also has OP_SHOW = 5; here any other cmd shows.
     */
    static final int OP_ADD = 1, OP_REMOVE = 3, OP_HIDE = 4;

    final List<Op> ops = new ArrayList<>();

    public void addOp(Op op) {
        ops.add(op);
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        fragment.mTag = tag;
        fragment.mContainerId = containerViewId;
        addOp(new Op(opcmd, fragment));
    }

    /** One operation: 1 add, 3 remove, 4 hide, 5 show. */
    public static final class Op {
        final int cmd;
        final Fragment fragment;

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }
}
