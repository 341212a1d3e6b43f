/*
 * Checks that MirrorBarVertexBuilder lays the same bars along the other axis. Each bar's four
 * floats come out as bottom, right, top and left, with the value axis first in each pair.
 */
package chart.bar;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class MirrorBarVertexBuilderTest {
    @Test
    public void fillsBottomRightTopLeftPerBar() {
        MirrorBarVertexBuilder builder = new MirrorBarVertexBuilder(8, 1, false);
        builder.barWidth = 0.5f;
        builder.amplitude = 2f;
        builder.fillVertices(BarVertexBuilderTest.SET);
        // First bar: value edges 0 and 10 (5 × 2), position edges 0.25 and -0.25 (0 ± 0.5 / 2).
        // Second bar: -6 (-3 × 2) and 0, between 1.25 and 0.75.
        assertArrayEquals(new float[] {0, 0.25f, 10, -0.25f, -6, 1.25f, 0, 0.75f}, builder.vertices, 1e-6f);

        builder.inverted = true;
        builder.fillVertices(BarVertexBuilderTest.SET);
        assertArrayEquals(new float[] {10, 0.25f, 0, -0.25f, 0, 1.25f, -3, 0.75f}, builder.vertices, 1e-6f);
    }
}
