/*
 * Indexed access to a chart data set's points.
 */
package dataset;

import data.Entry;

/** The entries of one chart data set, by index. */
public interface ChartDataSet {
    int entryCount();

    Entry getEntryAt(int index);
}
