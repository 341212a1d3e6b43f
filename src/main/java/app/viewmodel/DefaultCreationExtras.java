/*
 * A CreationExtras whose entries start as a copy of another set's entries, or of the empty set
 * when no argument is given; a null argument throws at checkNotNull.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCreationExtras extends CreationExtras {
    public DefaultCreationExtras() {
        CreationExtras initialExtras = CreationExtras.Empty.INSTANCE;
        Intrinsics.checkNotNull(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }

    public DefaultCreationExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNull(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }
}
