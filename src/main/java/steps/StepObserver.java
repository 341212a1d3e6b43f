/*
 * Turns a step history result into chart samples and four labels on the fragment: total, average
 * per bucket, distance in km and calories. It refills the records, posts the labels to the UI
 * thread, then rebuilds and redraws the chart.
 */
package steps;

import java.util.List;
import java.util.Locale;

import entity.StepRecord;
import health.HealthDataFragment;
import health.UpdateLabelsTask;
import model.OxygenSample;

/** Shows the step history of a range: its buckets, their total, average, distance and calories. */
public final class StepObserver implements androidx.lifecycle.Observer {
    private final HealthDataFragment fragment;

    /** The caller's mode (2) is the only one. */
    public StepObserver(HealthDataFragment fragment, int mode) {
        // The mode argument isn't kept.
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object result) {
        List<StepRecord> res = (List<StepRecord>) result;
        fragment.records.clear();
        // max feeds only the day case below; with no records both stay 0.
        int total = 0, max = 0;
        for (StepRecord record : res) {
            fragment.records.add(new OxygenSample(record.timestamp, record.value));
            total += record.value;
            max = Math.max(max, record.value);
        }
        // A day's buckets are hours of the watch's count, which runs up through the day.
        if (fragment.timeRange == 1) {
            // Hours 100 and 235 give a total of 235, not 335.
            total = max;
        }
        fragment.primaryLabel = "" + total;
        // The day case divides the maximum by the hour count: 235 over 2 hours gives 117.
        fragment.secondaryLabel = "" + (res.isEmpty() ? 0 : total / res.size());
        // 0.7 m and 0.04 kcal a step.
        fragment.tertiaryLabel = String.format(Locale.ROOT, "%.2f", total * 0.0007);
        // 1200 steps give 48 kcal.
        fragment.quaternaryLabel = "" + Math.round(total * 0.04);
        fragment.requireActivity().runOnUiThread(new UpdateLabelsTask(fragment));
        fragment.buildEntries();
        fragment.updateChart();
    }
}
