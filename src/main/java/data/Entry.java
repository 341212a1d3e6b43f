/*
 * Plain mutable point for the charts, with a readable toString.
 */
package data;

/** One chart point: its x position and y value. */
public class Entry {
    public float x;
    public float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Entry x: " + x + " y: " + y;
    }
}
