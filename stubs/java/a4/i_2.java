// Stand-in for MPAndroidChart's YAxis (minified a4.i_2).
package a4;

public class i_2 extends a_2 {
    /** Label position: 1 outside the chart, otherwise inside it. */
    public int K = 1;
    /** Space above and below the data, in percent of its span. */
    public float I = 10f, J = 10f;
    /** Draw a zero line, H pixels wide. */
    public boolean F;
    public float H = i4.h_2.c(1f);

    /** Lets the data set the maximum again. */
    public void h() {
        maxSet = false;
    }
}
