package talmelin.gamehd;

final class FaceBookInviteDismissCallback implements LoadMoreCallback {
	final FaceBookInviteActivity activity; 
	FaceBookInviteDismissCallback(FaceBookInviteActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void loadMore() {
		// Runs the cancel handling before dismissing the dialog.
		FaceBookInviteActivity.onDialogCancelled(activity);
		activity.dialog.dismiss();
	}

}
