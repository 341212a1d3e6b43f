/*
 * Turns a heart-rate history result into chart samples and four labels on the fragment. It clears
 * and refills the fragment's records, posts the labels to the UI thread, then asks the fragment to
 * rebuild and redraw the chart.
 */
package heartrate;

import java.util.List;

import entity.HeartRecord;
import health.HealthDataFragment;
import health.UpdateLabelsTask;
import model.OxygenSample;

/** Shows the heart-rate history of a range: its buckets, their range, average, highest and lowest rate. */
public final class HeartRateObserver implements androidx.lifecycle.Observer {
    private final HealthDataFragment fragment;

    /** The caller's mode (6) is the only one. */
    public HeartRateObserver(HealthDataFragment fragment, int mode) {
        // The mode argument isn't kept.
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object result) {
        // The LiveData value must be a List of HeartRecord, or the cast fails when an element is
        // read.
        List<HeartRecord> res = (List<HeartRecord>) result;
        fragment.records.clear();
        // With no records the extremes stay 0, so an empty range shows 0—0 and zeros.
        int max = 0, min = 0, total = 0;
        for (int i = 0; i < res.size(); i++) {
            HeartRecord record = res.get(i);
            fragment.records.add(new OxygenSample(record.timestamp, record.value));
            total += record.value;
            // The first record seeds both extremes, so a minimum isn't held at the starting 0.
            max = i == 0 ? record.maxValue : Math.max(max, record.maxValue);
            min = i == 0 ? record.minValue : Math.min(min, record.minValue);
        }
        fragment.primaryLabel = min + "\u2014" + max;
        // Integer mean of the bucket values: 70 and 81 give 75; the empty check avoids a division
        // by zero.
        fragment.secondaryLabel = "" + (res.isEmpty() ? 0 : total / res.size());
        fragment.tertiaryLabel = "" + max;
        fragment.quaternaryLabel = "" + min;
        fragment.requireActivity().runOnUiThread(new UpdateLabelsTask(fragment));
        fragment.buildEntries();
        fragment.updateChart();
    }
}
