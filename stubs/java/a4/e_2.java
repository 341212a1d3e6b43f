// Stand-in for MPAndroidChart's Legend (minified a4.e_2): its settings only; the stand-in charts draw no legend.
package a4;

public class e_2 extends ComponentBase {
    /** Vertical and horizontal alignment, orientation, form. */
    public int h, g, i, l;
    /** Form size and x space between entries. */
    public float m, o;
    /** Draw inside the chart. */
    public boolean j;
}
