package talmelin.gamehd;

final class FaceBookInviteDismissCallback implements LoadMoreCallback {
	final FaceBookInviteActivity activity; 
	FaceBookInviteDismissCallback(FaceBookInviteActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void loadMore() {
		// Shows the loaded friends before dismissing the loading dialog.
		activity.showFriends();
		activity.loadingDialog.dismiss();
	}

}
