/*
 * Holds the views of the QR scan screen: the ScanView, the light toggle image, the gallery and
 * pair-device texts and the top bar, with the root as the fragment's view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.devilsen.czxing.view.ScanView;

/** Binding of fragment_qr_scan. */
public final class QrScanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ToolbarBinding clQrScanTopbar;
    public final ImageView ivQrScanLight;
    public final ScanView svQrScan;
    public final TextView tvQrScanGallery;
    public final TextView tvQrScanPairDevice;

    /**
     * The two TextViews share a type, so their order in a call must follow the parameters.
     */
    public QrScanBinding(ConstraintLayout root, ToolbarBinding clQrScanTopbar, ImageView ivQrScanLight, ScanView svQrScan,
            TextView tvQrScanGallery, TextView tvQrScanPairDevice) {
        this.root = root;
        this.clQrScanTopbar = clQrScanTopbar;
        this.ivQrScanLight = ivQrScanLight;
        this.svQrScan = svQrScan;
        this.tvQrScanGallery = tvQrScanGallery;
        this.tvQrScanPairDevice = tvQrScanPairDevice;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
