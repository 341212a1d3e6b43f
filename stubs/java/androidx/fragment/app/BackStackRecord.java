package androidx.fragment.app;

/** Stand-in for AndroidX's BackStackRecord: a transaction of one FragmentManager. */
public class BackStackRecord extends FragmentTransaction {
    /** The manager it runs on. */
    public final FragmentManager mManager;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    /** Runs the operations now. */
    public void commit() {
        // Runs at once here; AndroidX's commit only schedules the transaction.
        mManager.execute(ops);
        ops.clear();
    }
}
