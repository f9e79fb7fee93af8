/*
 * Forwards adapter change events to the horizontal list. A change rebuilds the list's data state
 * while holding the list's lock, and an invalidation resets it. Both then request a redraw and a
 * fresh layout.
 */
package archer.client.widget;

import android.database.DataSetObserver;

/**
 * DataSetObserver implements data set change listener.
 */
final class HorizontalListDataObserver extends DataSetObserver {
    
    final HorizontalListView list;
    
    HorizontalListDataObserver(HorizontalListView list) {
        this.list = list;
    }
    
    @Override public final void onChanged() {
        // This is the same monitor the gesture listener holds while it moves nextX.
        synchronized(this.list) {
            this.list.handleDataChanged();
        }
        this.list.invalidate();
        this.list.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        this.list.reset();
        this.list.invalidate();
        this.list.requestLayout();
    }
}
