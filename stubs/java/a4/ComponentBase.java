// Stand-in for MPAndroidChart's ComponentBase (not named by the app): what axes, legend and description share.
package a4;

import android.graphics.Color;

public class ComponentBase {
    /** Enabled: drawn at all. */
    public boolean a = true;
    /** Text colour. */
    public int e = Color.BLACK;
    public float textSize = i4.h_2.c(10f);

    /** Sets the text size in dp. */
    public void a(float size) {
        textSize = i4.h_2.c(size);
    }
}
