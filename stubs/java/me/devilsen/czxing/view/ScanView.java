// Stand-in for czxing's ScanView: the camera preview that scans QR codes.
package me.devilsen.czxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.devilsen.czxing.code.BarcodeFormat;

/**
 * The camera is a device (the camera stand-in under stubs/devices): it sets {@link #camera} and
 * hands each preview frame to {@link #onPreviewFrame}. While scanning, this view reports the
 * frame's average brightness and asks the camera, which holds the decoder, for the QR text.
 */
public class ScanView extends View {
    /** The phone's camera as this view drives it. */
    public interface Camera {
        /** The QR text in a luminance frame, or null when it holds none. */
        String decode(byte[] luminance, int width, int height);

        void torch(boolean on);
    }

    /** The phone's camera; null when it has none. */
    public static Camera camera;
    /** Average luminance (0..255) below which a frame is dark. */
    private static final int DARK = 60;

    private final ScanBoxView scanBox = new ScanBoxView();
    private ScanListener scanListener;
    private ScanListener.AnalysisBrightnessListener brightnessListener;
    private Camera opened;
    private boolean scanning;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    public void setAnalysisBrightnessListener(ScanListener.AnalysisBrightnessListener listener) {
        brightnessListener = listener;
    }

    public void openCamera() {
        opened = camera;
        if (opened == null && scanListener != null) {
            scanListener.onOpenCameraError();
        }
    }

    public void closeCamera() {
        closeFlashlight();
        opened = null;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public void onDestroy() {
        stopScan();
        closeCamera();
    }

    public void openFlashlight() {
        if (opened != null) {
            opened.torch(true);
        }
    }

    public void closeFlashlight() {
        if (opened != null) {
            opened.torch(false);
        }
    }

    /** A preview frame from the camera: its first width * height bytes are the luminance. */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (opened == null || !scanning) {
            return;
        }
        long sum = 0;
        for (int i = 0; i < width * height; i++) {
            sum += data[i] & 0xff;
        }
        if (brightnessListener != null) {
            brightnessListener.onAnalysisBrightness(sum < (long) DARK * width * height);
        }
        String text = opened.decode(data, width, height);
        if (text != null && scanListener != null) {
            // Always reports QR_CODE, while czxing's ScanView passes the format its decoder found.
            scanListener.onScanSuccess(text, BarcodeFormat.QR_CODE);
        }
    }
}
