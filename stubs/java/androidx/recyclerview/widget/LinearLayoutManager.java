package androidx.recyclerview.widget;

/** Stand-in for AndroidX's LinearLayoutManager: rows in one direction (0 across, 1 down). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;

    /**
     * AndroidX's constructors also take a Context.
     */
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /** Scrolls the list so that the row at position starts offset pixels below its top. */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null && position >= 0 && position < recyclerView.getChildCount()) {
            recyclerView.scrollTo(0, recyclerView.getChildAt(position).getTop() - offset);
        }
    }
}
