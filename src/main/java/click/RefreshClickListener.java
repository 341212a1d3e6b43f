/*
 * Click handler that opens the heart-rate history screen when the health view model reports a
 * connected watch, and shows a toast otherwise.
 */
package click;

import android.os.Bundle;
import android.view.View;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import app.common.TimeUtils;
import app.health.HealthFragment;
import health.HealthDataFragment;
import viewmodel.HealthViewModel;

/** The health tab's heart-rate "more" button (mode 1, the only one): the heart-rate history, when connected. */
public final class RefreshClickListener implements View.OnClickListener {
    public final HealthFragment fragment;

    public RefreshClickListener(HealthFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The connection state comes from the fragment's view model, which must be a
        // HealthViewModel or the cast throws.
        if (((HealthViewModel) fragment.viewModel).isConnected()) {
            Bundle bundle = new Bundle();
            // Type 1 tells the history screen to show heart rate.
            bundle.putInt("KYE_HEALTH_TYPE", 1);
            ContentActivity.startFragment(fragment.requireContext(), HealthDataFragment.class.getCanonicalName(), bundle);
        } else {
            TimeUtils.showToast(fragment.getString(R.string.none_device));
        }
    }
}
