// Stand-in for SmartRefreshLayout: a vertical layout that refreshes when pulled down.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * A pull that starts where the content can't scroll up and is released more than 80 dp lower
 * starts a refresh: the ClassicsHeader children show and the refresh listener is called, until
 * finishRefresh finishes it.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private float downY;
    private boolean pulling, refreshing;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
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
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    public RefreshLayout finishRefresh(int delayed, boolean success) {
        // The success flag is ignored: SmartRefreshLayout's header shows a finished or failed
        // state, while this stub only hides the header after the delay.
        postDelayed(() -> {
            refreshing = false;
            showHeader(false);
        }, delayed);
        return this;
    }

    private void showHeader(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                getChildAt(i).setVisibility(show ? VISIBLE : GONE);
            }
        }
    }
}
