package app.device;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.b_2;
import androidx.activity.result.c;

import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.view.ScanListener;

public final class ScanCallback
				implements c, ScanListener.AnalysisBrightnessListener {
	public final QrScanFragment fragment;

	@Override
	public final void a(Object result) {
		final QrScanFragment fragment = this.fragment;
		final b_2 result1 = (b_2) result;
		if (result1 != null && result1.e == -1) {
			Intent data = result1.f;
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					// Reads the _data column, which is used below as the image's file path.
					String[] pathProjection = new String[] {"_data"};
					Cursor cursor = fragment.f0().getContentResolver().query(uri, pathProjection, null, null, null);
					if (cursor != null) {
						// No row or no path column leaves no path to read.
						int column = cursor.getColumnIndex(pathProjection[0]);
						String imagePath = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
						// The cursor is closed as soon as the path has been read.
						cursor.close();
						BitmapUtil.getDecodeAbleBitmap(imagePath);
					}
				}
			}
		}
	}

	@Override
	public final void onAnalysisBrightness(boolean dark) {
		// The tip is shown through the fragment's handler, not directly from the analyser
		// callback.
		fragment.handler.post(new BrightnessTipRunnable(fragment, dark));
	}

	public ScanCallback(QrScanFragment frag) {
		fragment = frag;
	}
}
