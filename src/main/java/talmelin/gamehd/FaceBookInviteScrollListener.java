/*
 * Endless-scroll listener whose loadMore asks activity2 to load the next page of friends; the
 * first activity goes only to the parent.
 */
package talmelin.gamehd;

final class FaceBookInviteScrollListener extends EndlessScrollListener {
	final FaceBookInviteActivity activity2; 
	FaceBookInviteScrollListener(FaceBookInviteActivity activity, FaceBookInviteActivity activity2) {
		super(activity);
		this.activity2 = activity2;
	}
	@Override
	public final void loadMore() {
		activity2.loadFriends();
	}

}
