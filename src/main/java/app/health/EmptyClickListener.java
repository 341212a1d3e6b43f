/*
 * Click listener that ignores every click: each of its modes, 0, 1 and any other value, returns at
 * once. The three shared instances differ only in mode, so they can be reused instead of creating
 * new listeners.
 */
package app.health;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener USER_INFO = new EmptyClickListener(0);
    public static final EmptyClickListener PERSONAL_DATA = new EmptyClickListener(1);
    public static final EmptyClickListener EDITION = new EmptyClickListener(2);
    public final int mode;

    public EmptyClickListener(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:

                return;
            case 1:

                return;
            default:

                return;
        }
    }

}
