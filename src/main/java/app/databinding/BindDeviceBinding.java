/*
 * Holds the views of the watch-binding screen, with the layout's root as the fragment's view.
 * RetryClickListener toggles tv1, tvDownload and tvConnecting to show the connecting state again.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_bind_device. */
public final class BindDeviceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivClock;
    public final TextView tv1;
    public final TextView tvConnecting;
    public final TextView tvDownload;

    /**
     * Views are passed in a fixed order, and the three TextViews share a type, so a swapped pair
     * still compiles.
     */
    public BindDeviceBinding(ConstraintLayout root, ImageView ivClock, TextView tv1, TextView tvConnecting, TextView tvDownload) {
        this.root = root;
        this.ivClock = ivClock;
        this.tv1 = tv1;
        this.tvConnecting = tvConnecting;
        this.tvDownload = tvDownload;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
