package talmelin.gamehd;

final class FaceBookInviteReloadRunnable implements Runnable {
	
	final FaceBookInviteActivity activity; 
	
	FaceBookInviteReloadRunnable(FaceBookInviteActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void run() {
		// Goes on to the invite dialog once the invited ids are in. Nothing is captured here.
		activity.finishInvite();
	}

}
