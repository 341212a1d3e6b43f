// Stand-in for SmartRefreshLayout's OnRefreshListener.
package refresh;

public interface RefreshListener {
    void onRefresh();
}
