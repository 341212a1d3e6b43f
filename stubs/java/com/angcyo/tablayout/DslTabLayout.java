// Stand-in for angcyo's DslTabLayout: child tabs in a row of equal widths; a click selects one and reports it.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DslTabLayout extends ViewGroup {
    /** The tab layout config, whose d_4 hears selection changes. */
    public q1.s_2 p;
    private final DslSelector selector = new DslSelector();

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabLayoutConfig(q1.s_2 config) {
        p = config;
    }

    public DslSelector getDslSelector() {
        return selector;
    }

    @Override
    public void onViewAdded(View child) {
        child.setOnClickListener(v -> selector.select(indexOfChild(v)));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int n = getChildCount(), height = 0;
        int width = n == 0 ? 0 : (MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / n;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /** Stand-in for DslSelector: the selected tab, the first until another is clicked. */
    public final class DslSelector {
        private int index;

        /** Shows the selection: only the selected tab is in the selected state. */
        public void h() {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == index);
            }
        }

        void select(int i) {
            if (i == index) {
                return;
            }
            index = i;
            h();
            if (p != null && p.d_4 != null) {
                p.d_4.d(i);
            }
        }
    }
}
