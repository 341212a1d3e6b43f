// Stand-in for DslTabLayout's DslSelector: the selected tab, the first until another is clicked.
package com.angcyo.tablayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class DslSelector {
    private final DslTabLayout parent;
    private int index;

    DslSelector(DslTabLayout parent) {
        this.parent = parent;
    }

    /** Shows the selection: only the selected tab is in the selected state. */
    public void updateStyle() {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setSelected(i == index);
        }
    }

    void select(int i) {
        if (i == index) {
            return;
        }
        int from = index;
        index = i;
        updateStyle();
        DslTabLayoutConfig config = parent.getTabLayoutConfig();
        Function4<Integer, List<Integer>, Boolean, Boolean, Unit> callback =
                config == null ? null : config.getOnSelectIndexChange();
        if (callback != null) {
            callback.invoke(from, List.of(i), false, true);
        }
    }
}
