/*
 * Click handler that sends a permission row's tap on to the item's own settings screen.
 */
package listener;

import android.view.View;

import app.model.BasePermissionItem;

/** A sport permission row's action (mode 0, the only one): opens the row's setting. */
public final class SportPermissionClickListener implements View.OnClickListener {
    public final BasePermissionItem item;

    /**
     * The mode argument isn't kept.
     */
    public SportPermissionClickListener(BasePermissionItem item, int mode) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.openSettings();
    }
}
