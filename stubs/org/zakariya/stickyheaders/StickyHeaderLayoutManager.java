// Stand-in for the sticky-headers RecyclerView library's StickyHeaderLayoutManager (org.zakariya:stickyheaders, not
// served by Maven Central). Lays a SectioningAdapter's rows out as a vertical list; headers scroll with their rows
// (they do not stick), and the position callback hears each header as it comes into view in its natural place.
package org.zakariya.stickyheaders;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public enum HeaderPosition {
        NATURAL,
        STICKY
    }

    public interface HeaderPositionChangedCallback {
        void onHeaderPositionChanged(int itemPosition, View header, HeaderPosition oldPosition, HeaderPosition newPosition);
    }

    private HeaderPositionChangedCallback headerPositionChangedCallback;
    /** Adapter positions of the headers now on screen, as last reported to the callback. */
    private final Set<Integer> visibleHeaders = new HashSet<>();

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager's (Context, int, boolean) constructor never reads the context.
        super(null, RecyclerView.VERTICAL, false);
    }

    public void setHeaderPositionChangedCallback(HeaderPositionChangedCallback callback) {
        this.headerPositionChangedCallback = callback;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        reportHeaders();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        reportHeaders();
        return scrolled;
    }

    private void reportHeaders() {
        Set<Integer> nowVisible = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || getItemViewType(child) != SectioningAdapter.TYPE_HEADER) {
                continue;
            }
            int position = getPosition(child);
            nowVisible.add(position);
            if (!visibleHeaders.contains(position) && headerPositionChangedCallback != null) {
                headerPositionChangedCallback.onHeaderPositionChanged(position, child, null, HeaderPosition.NATURAL);
            }
        }
        visibleHeaders.clear();
        visibleHeaders.addAll(nowVisible);
    }
}
