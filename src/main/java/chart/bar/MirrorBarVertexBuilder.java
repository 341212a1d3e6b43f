/*
 * Computes the same bar rectangles as BarVertexBuilder but stores them with the axes swapped, so
 * the value extents land in the x slots and the bar position lands in the y slots.
 */
package chart.bar;

import data.Entry;
import dataset.ChartDataSet;

public final class MirrorBarVertexBuilder extends BarVertexBuilder
{
  public MirrorBarVertexBuilder(int verticesSize, int lineThickness, boolean flipped) {
    super(verticesSize, flipped);
  }

  @Override
  public final void fillVertices(ChartDataSet marker) {
    float size = marker.entryCount() * scale;
    float halfWidth = barWidth / 2f;
    for (int i = 0; i < size; i++) {
      Entry entry = marker.getEntryAt(i);
      if (entry != null) {
        float position = entry.x;
        float value = entry.y;
        float left = position - halfWidth;
        float right = position + halfWidth;
        float top, bottom;

        // Inverted axis: positive values extend downwards
        if (inverted) {
          top = (value <= 0) ? value : 0f;
          bottom = (value >= 0) ? value : 0f;
        } else {
          top = (value >= 0) ? value : 0f;
          bottom = (value <= 0) ? value : 0f;
        }

        if (top > 0) {
          top *= amplitude;
        } else {
          bottom *= amplitude;
        }

        // The order is bottom, right, top, left, so with x 3, y 5, width 1 and amplitude 1 the
        // quad becomes 0, 3.5, 5, 2.5.
        putQuad(bottom, right, top, left);
      }
    }
    cursor = 0;
  }
}
