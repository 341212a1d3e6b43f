package health;

import android.view.View;

import app.common.TimeUtils;
import databinding.FragmentHealthDataBinding;

/** The Day, Week, Month and Year tabs (index 0 to 3): shows the history of that range. */
public final class TabSelectCallback implements l9.l_2 {
    private final HealthDataFragment fragment;

    public TabSelectCallback(HealthDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object d(Object index) {
        fragment.timeRange = (Integer) index + 1;
        refresh(fragment);
        return null;
    }

    /**
     * Shows the period of the fragment's range and time: its date, axis and records. Steps show
     * a day as a line and the other ranges as bars.
     */
    public static void refresh(HealthDataFragment fragment) {
        if (fragment.dataType == 2) {
            fragment.lineChart.setVisibility(fragment.timeRange == 1 ? View.VISIBLE : View.GONE);
            fragment.barChart.setVisibility(fragment.timeRange == 1 ? View.GONE : View.VISIBLE);
        }
        ((FragmentHealthDataBinding) fragment.binding).tvShowTime.setText(TimeUtils.formatDate(fragment.selectedTime));
        fragment.configureXAxis();
        fragment.loadData();
    }
}
