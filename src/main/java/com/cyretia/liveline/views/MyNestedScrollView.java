/*
 * NestedScrollView that declines to take over a gesture once the finger has travelled further
 * sideways than up and down, leaving horizontal swipes to its children. Travel is summed from each
 * ACTION_DOWN through the moves that follow it. Other actions, and moves that are not mostly
 * horizontal, go to the superclass's own interception logic.
 */
package com.cyretia.liveline.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    /**
     * Last touch position and the summed absolute travel on each axis; all four are reset on every
     * ACTION_DOWN.
     */
    public float lastTouchX;
    public float lastTouchY;
    public float totalDeltaX;
    public float totalDeltaY;

    public MyNestedScrollView(Context context) {
        super(context);
        initEdgeSlop(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEdgeSlop(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdgeSlop(context);
    }

    public final void initEdgeSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledEdgeSlop(); // Not used in this code
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0.0f;
                totalDeltaY = 0.0f;
                lastTouchX = x;
                lastTouchY = y;
                computeScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Absolute steps add up, so back-and-forth motion counts in full: a down at
                // (100,100) then a move to (130,110) gives totals of 30 and 10, and the gesture is
                // not intercepted.
                totalDeltaX += Math.abs(currentX - lastTouchX);
                totalDeltaY += Math.abs(currentY - lastTouchY);
                lastTouchX = currentX;
                lastTouchY = currentY;

                // Equal totals fall through to the superclass.
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
        }

        // Let the superclass handle the touch event if it's not intercepted
        return super.onInterceptTouchEvent(ev);
    }
}
