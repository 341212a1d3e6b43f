/*
 * Checks that BarVertexBuilder writes four floats per bar into vertices: left, top, right and
 * bottom. The left and right edges are the entry's x minus and plus half the bar width. The value
 * times amplitude sets one vertical edge, and zero sets the other. Setting inverted and filling
 * again rewrites the same array.
 */
package chart.bar;

import static org.junit.Assert.assertArrayEquals;

import data.Entry;
import dataset.ChartDataSet;

import org.junit.Test;

public class BarVertexBuilderTest {
    /** Bars at x 0 and 1 with values 5 and -3. */
    static final ChartDataSet SET = new ChartDataSet() {
        final Entry[] entries = {new Entry(0, 5), new Entry(1, -3)};

        public int entryCount() {
            return entries.length;
        }

        public Entry getEntryAt(int index) {
            return entries[index];
        }
    };

    @Test
    public void fillsLeftTopRightBottomPerBar() {
        BarVertexBuilder builder = new BarVertexBuilder(8, false);
        builder.barWidth = 0.5f;
        builder.amplitude = 2f;
        builder.fillVertices(SET);
        // First bar: 0 ± 0.5 / 2 gives -0.25 and 0.25, and 5 × 2 = 10 is the top, with the bottom
        // at 0. Second bar: 0.75 to 1.25, with top 0 and bottom -3 × 2 = -6.
        assertArrayEquals(new float[] {-0.25f, 10, 0.25f, 0, 0.75f, 0, 1.25f, -6}, builder.vertices, 1e-6f);

        builder.inverted = true;
        builder.fillVertices(SET);
        // With inverted set, the first bar's top and bottom trade places, becoming 0 and 10.
        assertArrayEquals(new float[] {-0.25f, 0, 0.25f, 10, 0.75f, -3, 1.25f, 0}, builder.vertices, 1e-6f);
    }
}
