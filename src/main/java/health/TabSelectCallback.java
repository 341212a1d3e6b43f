/*
 * Reacts to a tab pick by storing the range on the fragment and redrawing. The static refresh is
 * also called by the previous and next buttons, so it reads range and time only from the
 * fragment's fields, then sets the date label, axis and load in that order.
 */
package health;

import android.view.View;

import app.common.TimeUtils;
import databinding.FragmentHealthDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The Day, Week, Month and Year tabs (index 0 to 3): shows the history of that range. */
public final class TabSelectCallback implements Function4<Integer, List<Integer>, Boolean, Boolean, Unit> {
    private final HealthDataFragment fragment;

    public TabSelectCallback(HealthDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer fromIndex, List<Integer> selectIndexList, Boolean reselect, Boolean fromUser) {
        // The tab index is zero-based while ranges start at 1: tab 0 is range 1 (day), tab 3 is
        // range 4 (year), matching the units in PreviousClickListener.
        fragment.timeRange = selectIndexList.get(0) + 1;
        refresh(fragment);
        return Unit.INSTANCE;
    }

    /**
     * Shows the period of the fragment's range and time: its date, axis and records. Steps show
     * a day as a line and the other ranges as bars.
     */
    public static void refresh(HealthDataFragment fragment) {
        // Only the type 2 screen switches charts; other types keep whichever chart is already
        // shown.
        if (fragment.dataType == 2) {
            fragment.lineChart.setVisibility(fragment.timeRange == 1 ? View.VISIBLE : View.GONE);
            fragment.barChart.setVisibility(fragment.timeRange == 1 ? View.GONE : View.VISIBLE);
        }
        ((FragmentHealthDataBinding) fragment.binding).tvShowTime.setText(TimeUtils.formatDate(fragment.selectedTime));
        // The axis is configured before loadData, so the new range's entries are drawn on the
        // matching axis.
        fragment.configureXAxis();
        fragment.loadData();
    }
}
