/*
 * LinearLayoutManager whose smoothScrollToPosition runs its own LinearSmoothScroller, which aligns
 * the target item with the start edge instead of using the direction-based default alignment.
 */
package com.cyretia.liveline.Utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        PositionSmoothScroller positionSmoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        positionSmoothScroller.setTargetPosition(i);
        startSmoothScroll(positionSmoothScroller);
    }

    protected LinearLayoutManagerWithSmoothScroller() {
        // Uses the single-argument LinearLayoutManager constructor, which sets a vertical,
        // non-reversed layout.
        super(null);
    }

    public final class PositionSmoothScroller extends LinearSmoothScroller {
        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final PointF computeScrollVectorForPosition(int i) {
            // Delegates to the layout manager, so the scroller knows which direction to move even
            // before the target view is laid out.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(i);
        }

        // Snap the target item to the top of the list
        @Override
        public final int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START.
            return -1;
        }
    }
}
