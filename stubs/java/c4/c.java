// Stand-in for MPAndroidChart's ValueFormatter (minified c4.c): the label text of an axis or entry value.
package c4;

public class c {
    /** Whole numbers without a fraction, others as they are. */
    public String a(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
