/*
 * Serves QrScanFragment for two kinds of callback: the result of picking an image, and brightness
 * reports from the scanner. For a picked image it reads the file path from the content resolver's
 * _data column and passes it to BitmapUtil. Brightness reports are wrapped in
 * BrightnessTipRunnable and posted to the fragment's handler.
 */
package app.device;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.view.ScanListener;

public final class ScanCallback
				implements ActivityResultCallback<ActivityResult>, ScanListener.AnalysisBrightnessListener {
	public final QrScanFragment fragment;

	@Override
	public final void onActivityResult(ActivityResult result) {
		final QrScanFragment fragment = this.fragment;
		// A cancelled pick, a missing Intent or a missing Uri all end here with nothing done.
		if (result != null && result.getResultCode() == Activity.RESULT_OK) {
			Intent data = result.getData();
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					String[] pathProjection = new String[] {"_data"};
					Cursor cursor = fragment.requireActivity().getContentResolver().query(uri, pathProjection, null, null, null);
					if (cursor != null) {
						// No row or no path column leaves no path to read.
						int column = cursor.getColumnIndex(pathProjection[0]);
						String imagePath = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
						// The cursor is closed as soon as the path has been read, before the
						// bitmap step.
						cursor.close();
						BitmapUtil.getDecodeAbleBitmap(imagePath);
					}
				}
			}
		}
	}

	@Override
	public final void onAnalysisBrightness(boolean dark) {
		// Posts the tip instead of running it here, so the toast logic runs on the handler's
		// thread.
		fragment.handler.post(new BrightnessTipRunnable(fragment, dark));
	}

	public ScanCallback(QrScanFragment frag) {
		fragment = frag;
	}
}
