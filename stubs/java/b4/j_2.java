// Stand-in for MPAndroidChart's Entry (minified b4.j_2): the app's data.Entry, as the charts take it.
package b4;

import data.Entry;

public class j_2 extends Entry {
    public j_2(float x, float y) {
        super(x, y);
    }

    public float j() {
        return y;
    }
}
