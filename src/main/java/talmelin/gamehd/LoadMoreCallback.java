/*
 * Single-method callback that the friend request callback runs after storing a page.
 */
package talmelin.gamehd;

interface LoadMoreCallback {
	
	public void loadMore();
}
