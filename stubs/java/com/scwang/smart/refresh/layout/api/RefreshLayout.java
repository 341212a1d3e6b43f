// Stand-in for SmartRefreshLayout's RefreshLayout: the layout as its refresh listener is handed it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
