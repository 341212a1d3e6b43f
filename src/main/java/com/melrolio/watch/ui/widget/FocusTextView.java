/*
 * A TextView that always reports being focused, so TextView behaviour that runs only while
 * focused, such as marquee scrolling, stays active without real focus.
 */
package com.melrolio.watch.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FocusTextView extends AppCompatTextView {

    // 重写View的判断是否得到焦点的方法
    @Override
    public final boolean isFocused() {
        // 永远返回为true，告诉系统，我已经得到焦点，其实并没有真得到。
        return true;
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
