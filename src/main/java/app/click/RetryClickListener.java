/*
 * On a retry tap, puts the binding screen back into its connecting look and runs the fragment's
 * resume hook to scan again.
 */
package app.click;

import android.view.View;

import app.databinding.BindDeviceBinding;
import app.device.BindDeviceFragment;

/** The binding screen's retry (mode 1, the only one): shows "connecting" again and scans again. */
public final class RetryClickListener implements View.OnClickListener {
    public final BindDeviceFragment fragment;

    public RetryClickListener(BindDeviceFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's binding must be a BindDeviceBinding, or this cast throws.
        BindDeviceBinding binding = (BindDeviceBinding) fragment.binding;
        // INVISIBLE keeps tv1's space in the layout, while GONE removes tvDownload's.
        binding.tv1.setVisibility(View.INVISIBLE);
        binding.tvDownload.setVisibility(View.GONE);
        binding.tvConnecting.setVisibility(View.VISIBLE);
        fragment.onFragmentResume();
    }
}
