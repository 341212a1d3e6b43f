// Stand-in for SmartRefreshLayout: a vertical layout that refreshes when pulled down.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.header.ClassicsHeader;

import refresh.RefreshListener;

/**
 * A pull that starts where the content can't scroll up and is released more than 80 dp lower
 * starts a refresh: the ClassicsHeader children show and f0 is called, until l() finishes it.
 */
public class SmartRefreshLayout extends LinearLayout {
    /** The refresh listener. */
    public RefreshListener f0;
    private float downY;
    private boolean pulling, refreshing;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showHeader(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            View content = getChildAt(getChildCount() - 1);
            pulling = content == null || !content.canScrollVertically(-1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pulling && !refreshing
                && event.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            showHeader(true);
            if (f0 != null) {
                f0.onRefresh();
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    /** finishRefresh(delayMs, success) */
    public void l(int delayMs, Boolean success) {
        postDelayed(() -> {
            refreshing = false;
            showHeader(false);
        }, delayMs);
    }

    private void showHeader(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                getChildAt(i).setVisibility(show ? VISIBLE : GONE);
            }
        }
    }
}
