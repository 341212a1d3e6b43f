package app.viewmodel;

import util.PinyinUtil;

public final class DefaultCreationExtras extends CreationExtras {
    public DefaultCreationExtras() {
        CreationExtras initialExtras = CreationExtras.Empty.INSTANCE;
        PinyinUtil.checkNotNull(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }

    /**
     * Copies every entry of initialExtras into this instance's own extras; null is rejected.
     */
    public DefaultCreationExtras(CreationExtras initialExtras) {
        PinyinUtil.checkNotNull(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }
}
