/*
 * Hides the loading view, then sends invites for the activity's pending friends as they stand when
 * it runs.
 */
package talmelin.gamehd;

final class FaceBookInviteFinishRunnable implements Runnable {
	final FaceBookInviteActivity activity; 
	FaceBookInviteFinishRunnable(final FaceBookInviteActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.hideLoading();
		activity.sendInvites(this.activity.pendingFriends);
	}

}
