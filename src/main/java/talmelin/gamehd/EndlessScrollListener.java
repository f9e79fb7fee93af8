/*
 * Calls the abstract loadMore once each time the list's total item count has grown and the user
 * scrolls to its end. idle means no load is armed for the current total, and lastTopItem holds the
 * total seen when loading was last armed.
 */
package talmelin.gamehd;

import android.widget.AbsListView;

public abstract class EndlessScrollListener  implements AbsListView.OnScrollListener {
	private boolean idle = true;
	private int lastTopItem = 0;
	final FaceBookInviteActivity activity; 

    public EndlessScrollListener(FaceBookInviteActivity activity) {
    	this.activity = activity;
      lastTopItem = 0;
      idle = true;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // A list that shrinks resets the remembered total, and an empty list also rearms loading.
      if (totalItemCount < lastTopItem) {
        this.lastTopItem = totalItemCount;
        if (totalItemCount == 0) { this.idle = true; }
      }

      if (this.idle && totalItemCount > this.lastTopItem) {
        this.idle = false;
        this.lastTopItem = totalItemCount;
      }

      // Example: a total of 20 with 8 visible and first visible item 12 gives 20-8=12<=12, so
      // loadMore runs and the listener stays idle until the total exceeds 20.
      if (!this.idle && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
        loadMore();
        this.idle = true;
      }
    }

    public abstract void loadMore();

    public void onScrollStateChanged(AbsListView view, int scrollState) {
      //Don't take any action on changed
    }
}
