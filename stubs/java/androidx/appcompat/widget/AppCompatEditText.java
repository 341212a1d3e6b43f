package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Stand-in for AppCompat's AppCompatEditText: a plain EditText. */
public class AppCompatEditText extends EditText {
    /**
     * Only this constructor exists; AppCompat's class also has (context) and (context, attrs,
     * defStyleAttr).
     */
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
