// Stand-in for the phone's camera behind czxing's ScanView: decodes preview frames with ZXing core.
package devices;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import me.devilsen.czxing.view.ScanView;

/**
 * ZXing is a test dependency, so the decoder lives here and not in ScanView. new QrCamera() becomes
 * the phone's camera; a test shows it a QR code by handing the open ScanView a frame:
 * scanView.onPreviewFrame(QrCamera.frame("name|mac"), QrCamera.SIZE, QrCamera.SIZE).
 * ScanView reports the frame's brightness and passes the text decode() finds to its ScanListener.
 */
public final class QrCamera implements ScanView.Camera {
    /** Width and height of the frames that frame() makes. */
    public static final int SIZE = 240;
    /** Whether the torch is on. */
    public boolean torch;

    public QrCamera() {
        ScanView.camera = this;
    }

    /** A SIZE x SIZE luminance frame (white ground) holding a QR code of text. */
    public static byte[] frame(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] frame = new byte[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                frame[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Override
    public String decode(byte[] luminance, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    public void torch(boolean on) {
        // Only records the flag; nothing lights, unlike a real camera's torch.
        torch = on;
    }
}
