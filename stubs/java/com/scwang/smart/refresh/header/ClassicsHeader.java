// Stand-in for SmartRefreshLayout's ClassicsHeader: a spinner that SmartRefreshLayout shows while refreshing.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ClassicsHeader extends ProgressBar {
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
