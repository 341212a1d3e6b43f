/*
 * Shows the QR code scanning screen. It has a camera preview with a styled scan box, a flashlight
 * button, a back button, and gallery and pair-device buttons wired to a shared no-op listener.
 * onCreateView builds the binding, and onActivityCreated then styles the scan box and attaches
 * listeners. onResume and onPause open and close the camera. onDestroyView releases the scan view,
 * the sound pool and pending posts before dropping the binding. Scan results and brightness
 * readings go to ScanResultListener and ScanCallback, each created with this fragment.
 */
package app.device;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrolio.watch.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

import app.base.BaseWebFragment;
import app.databinding.QrScanBinding;
import app.databinding.ToolbarBinding;
import app.dialog.LoadingDialog;
import app.util.AppUtils;
import app.util.DisplayUtils;
import me.devilsen.czxing.util.SoundPoolUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanView;

/**
 * xml -> QR Scan <BR>
 */
public class QrScanFragment extends BaseWebFragment {
    public static final int requestCode = 0;
    public boolean cameraStarted;
    /**
     * Posts run on the main thread. onDestroyView() drops every pending one, so none runs after
     * the view is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LoadingDialog loadingDialog;
    public QrScanBinding binding;
    public SoundPoolUtil soundPoolUtil;
    public final String tag = "QrScanFragment";
    public RxPermissions rxPermissions;
    
    public QrScanFragment() {
    	// Registration happens in the constructor because the activity result API only accepts it
    	// before the fragment reaches the created state.
    	registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScanCallback(this));
    }


    /**
     * Sets up the scan screen: sound, loading dialog, top bar, scan box look and listeners. Every
     * step reads binding, so this relies on onCreateView(...) having built it.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Setting mCalled marks the callback as having reached the base Fragment code, which the
        // framework checks after each lifecycle callback returns; the super method itself is not
        // called.
        mCalled = true;
		soundPoolUtil = new SoundPoolUtil();
		// Sounds are loaded here and released in onDestroyView, which ties the pool's lifetime to
		// the view.
		soundPoolUtil.loadDefault(requireContext());

		loadingDialog = new LoadingDialog(requireActivity());
		rxPermissions = new RxPermissions(requireActivity());

        // ActionClickListener takes an action code: 1 for the back button here and 0 for the
        // flashlight button below.
        binding.clQrScanTopbar.back.setOnClickListener(new ActionClickListener(this, 1));
        binding.clQrScanTopbar.title.setText(x(R.string.scan_qr_code_title));

        Resources res = getResources();
        List<Integer> colorList = Arrays.asList(
                res.getColor(R.color.blue_scan_side),
                res.getColor(R.color.blue_scan_partial),
                res.getColor(R.color.blue_scan_middle));

        ScanBoxView scanBoxView = binding.svQrScan.getScanBox();
        scanBoxView.setMaskColor(res.getColor(R.color.gray_transparent_9C272626));
        // The box offset is -50 dp and its frame is 240 by 240 dp, each converted to pixels for
        // this context before being passed to the scan box.
        scanBoxView.setBoxTopOffset(-DisplayUtils.dpToPx(requireContext(), 50));
        scanBoxView.setBorderSize(DisplayUtils.dpToPx(requireContext(), 240), DisplayUtils.dpToPx(requireContext(), 240));
        scanBoxView.setCornerColor(res.getColor(R.color.blue_558CFF));
        scanBoxView.setScanLineColor(colorList);
        // The flashlight icon inside the box is hidden and the notice text is emptied, which
        // leaves the separate light button as the flash control.
        scanBoxView.invisibleFlashLightIcon();
        scanBoxView.setScanNoticeText("");

        binding.svQrScan.setScanListener(new ScanResultListener(this));
        // The brightness listener is a new ScanCallback instance, separate from the one registered
        // in the constructor.
        binding.svQrScan.setAnalysisBrightnessListener(new ScanCallback(this));

        binding.ivQrScanLight.setOnClickListener(new ActionClickListener(this, 0));

        binding.tvQrScanGallery.setOnClickListener(NoOpClickListener.INSTANCE);
        binding.tvQrScanPairDevice.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public final void onDestroyView() {
        // The scan view is torn down first, then the pool is released and posts are cleared.
        // binding is nulled last because the earlier steps read it.
        binding.svQrScan.onDestroy();
        soundPoolUtil.release();
        handler.removeCallbacksAndMessages(null);
        mCalled = true;
        binding = null;
    }

    /**
     * Scanning stops before the camera closes, the reverse of the order in onResume().
     */
    @Override
    public final void onPause() {
        mCalled = true;
        binding.svQrScan.stopScan();
        binding.svQrScan.closeCamera();
        cameraStarted = false;
    }

    @Override
    public final void onResume() {
        mCalled = true;
        // The camera is opened before scanning starts, and every resume resets the light button to
        // its gray icon.
        binding.svQrScan.openCamera();
        binding.svQrScan.startScan();
        cameraStarted = false;
        binding.ivQrScanLight.setImageResource(R.drawable.ic_scan_light_gray);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment manager
        // adds the returned root itself.
        View view = inflater.inflate(R.layout.fragment_qr_scan, container, false);
        // missingId is advanced to each id just before that lookup, so a null result is already
        // named. For example, if the light view is absent, the message names iv_qr_scan_light.
        int missingId = R.id.cl_qr_scan_topbar;
        View topbarView = AppUtils.findChildViewById(view, R.id.cl_qr_scan_topbar);
        if (topbarView != null) {
            ToolbarBinding topbar = ToolbarBinding.bind(topbarView);
            missingId = R.id.iv_qr_scan_light;
            ImageView lightView = (ImageView) AppUtils.findChildViewById(view, R.id.iv_qr_scan_light);
            if (lightView != null) {
                missingId = R.id.sv_qr_scan;
                ScanView scanView = (ScanView) AppUtils.findChildViewById(view, R.id.sv_qr_scan);
                if (scanView != null) {
                    missingId = R.id.tv_qr_scan_gallery;
                    TextView galleryView = (TextView) AppUtils.findChildViewById(view, R.id.tv_qr_scan_gallery);
                    if (galleryView != null) {
                        missingId = R.id.tv_qr_scan_pair_device;
                        TextView pairDeviceView = (TextView) AppUtils.findChildViewById(view, R.id.tv_qr_scan_pair_device);
                        if (pairDeviceView != null) {
                            // The cast requires the layout's top element to be a ConstraintLayout.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new QrScanBinding(root, topbar, lightView, scanView, galleryView, pairDeviceView);
                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // A missing view is treated as a layout error and reported as a NullPointerException
        // carrying the full resource name.
        throw new NullPointerException(message);
    }

}
