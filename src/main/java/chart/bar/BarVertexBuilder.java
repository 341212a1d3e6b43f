/*
 * Turns chart entries into bar rectangles packed as four floats each into a fixed vertex array.
 * fillVertices widens each entry's x by half the bar width on each side and splits its y into a
 * top and a bottom around zero. It scales one of them by amplitude and writes the result through
 * putQuad, which advances the shared cursor.
 */
package chart.bar;

import data.Entry;
import dataset.ChartDataSet;

public class BarVertexBuilder
{
  public final float[] vertices;
  public float scale = 1f;
  public boolean inverted = false;
  public float barWidth = 1f;
  public float amplitude = 1f;
  public int cursor = 0;
  public boolean flipped = false;

  public BarVertexBuilder(int verticesSize, boolean flipped) {
    this.vertices = new float[verticesSize];
    this.inverted = false;
    this.barWidth = 1f;
    this.flipped = flipped;
  }

  public void fillVertices(ChartDataSet set) {
    // Only the first entryCount*scale entries are drawn; with 10 entries and scale 0.5 the loop
    // stops after 5.
    float size = set.entryCount() * scale;
    float halfWidth = barWidth / 2f;

    for (int i = 0; i < size; i++) {
      Entry entry = set.getEntryAt(i);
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

        // With x 3, y 5, width 1 and amplitude 2, this gives left 2.5, right 3.5, top 10 and
        // bottom 0.
        if (top > 0) {
          top *= amplitude;
        } else {
          bottom *= amplitude;
        }

        putQuad(left, top, right, bottom);
      }
    }
    // Resetting the cursor lets the next fill overwrite from index 0; the array needs four slots
    // per drawn bar, or putQuad throws.
    cursor = 0;
  }

  public final void putQuad(float left, float top, float right, float bottom) {
    vertices[cursor++] = left;
    vertices[cursor++] = top;
    vertices[cursor++] = right;
    vertices[cursor++] = bottom;
  }
}
