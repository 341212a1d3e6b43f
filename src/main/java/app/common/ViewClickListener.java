package app.common;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The system permission list's back (mode 5, the only one): closes the screen. */
public final class ViewClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public ViewClickListener(Fragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.f0().finish();
    }
}
