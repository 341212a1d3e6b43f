package androidx.activity.result.contract;

/** Stand-in for AndroidX's ActivityResultContracts: the contract that the app registers. */
public final class ActivityResultContracts {
    /** Starts an activity and hands back its ActivityResult. */
    public static final class StartActivityForResult {
    }
}
