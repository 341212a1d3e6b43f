package androidx.fragment.app;

/** Stand-in for AndroidX's BackStackRecord: a transaction of one FragmentManager. */
public class BackStackRecord extends FragmentTransaction {
    /** The manager it runs on (mManager). */
    public final FragmentManager q;

    public BackStackRecord(FragmentManager manager) {
        q = manager;
    }

    /** commit: runs the operations now. */
    public void f() {
        q.execute(ops);
        ops.clear();
    }
}
