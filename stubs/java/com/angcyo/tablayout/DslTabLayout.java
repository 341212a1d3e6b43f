// Stand-in for angcyo's DslTabLayout: child tabs in a row of equal widths; a click selects one and reports it.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Always splits the width equally among the tabs and draws no indicator, unlike angcyo's
 * DslTabLayout, where equal tab widths are only an option.
 */
public class DslTabLayout extends ViewGroup {
    /** The tab layout config, whose select-change callback hears selection changes. */
    private DslTabLayoutConfig tabLayoutConfig;
    private final DslSelector selector = new DslSelector(this);

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DslTabLayoutConfig getTabLayoutConfig() {
        return tabLayoutConfig;
    }

    public void setTabLayoutConfig(DslTabLayoutConfig config) {
        tabLayoutConfig = config;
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
}
