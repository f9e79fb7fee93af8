/*
 * Turns gesture detector callbacks into actions on the horizontal list. Down and fling events go
 * straight to list methods. A scroll adds the finger's horizontal distance to the list's pending
 * offset and asks for layout. Taps and long presses are hit-tested against the visible children in
 * screen coordinates, and the first child hit fires the list's item listeners.
 */
package archer.client.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles the gestures of the horizontal list.
 */
final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView list;

    HorizontalListGestureListener(HorizontalListView list) {
        this.list = list;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return this.list.handleDown();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.list.handleFling(velocityX);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized(this.list){
            // distanceX is positive when the finger moves left, so the offset grows, and the int
            // cast drops any fraction. The update runs under the list lock that the data observer
            // also takes.
            this.list.nextX += (int)distanceX;
        }
        this.list.requestLayout();
        
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for(int i = 0; i < this.list.getChildCount(); i++) {
            View child = this.list.getChildAt(i);
            if(isInsideView(e, child)) {
                if(this.list.itemClickListener != null) {
                    // Child i maps to adapter position leftViewIndex + 1 + i, so leftViewIndex is
                    // the position just before the first visible child. For example, leftViewIndex
                    // 4 and i 2 give position 7.
                    this.list.itemClickListener.onItemClick(this.list, child, this.list.leftViewIndex + 1 + i, this.list.adapter.getItemId(this.list.leftViewIndex + 1 + i));
                }
                if(this.list.itemSelectedListener != null) {
                    this.list.itemSelectedListener.onItemSelected(this.list, child, this.list.leftViewIndex + 1 + i, this.list.adapter.getItemId(this.list.leftViewIndex + 1 + i));
                }
                // Only the first child containing the tap is reported.
                break;
            }

        }

        // The tap counts as consumed even when no child was hit.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = this.list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.list.getChildAt(i);
            if(isInsideView(e, child)) {
                if(this.list.itemLongClickListener != null) {
                    this.list.itemLongClickListener.onItemLongClick(this.list, child, this.list.leftViewIndex + 1 + i, this.list.adapter.getItemId(i + (this.list.leftViewIndex + 1)));
                }
                break;
            }
        }
    }

    /**
     * Both the child bounds and the event use raw screen coordinates, so scroll position and
     * parent offsets need no conversion.
     */
    private static boolean isInsideView(MotionEvent e, View child) {
        Rect childRect = new Rect();

        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);

        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();
        childRect.set(left, top, right, bottom);

        return childRect.contains((int)e.getRawX(), (int)e.getRawY());
    }
    
}
