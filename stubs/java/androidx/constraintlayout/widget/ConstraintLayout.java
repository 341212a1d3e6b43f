package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidX's ConstraintLayout. It reads no constraints: it stacks its children
 * vertically in their XML order.
 */
public class ConstraintLayout extends LinearLayout {
    /**
     * Only the (context, attrs) constructor exists, unlike AndroidX's class, which also takes
     * (context) alone.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
