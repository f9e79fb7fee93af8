package talmelin.gamehd;

final class FaceBookInviteReloadRunnable implements Runnable {
	
	final FaceBookInviteActivity activity; 
	
	FaceBookInviteReloadRunnable(FaceBookInviteActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void run() {
		// Delegates to the activity's friend reload. Nothing is captured here.
		activity.reloadFriends();
	}

}
