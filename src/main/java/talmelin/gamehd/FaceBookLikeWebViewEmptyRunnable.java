package talmelin.gamehd;

final class FaceBookLikeWebViewEmptyRunnable implements Runnable {
	final FaceBookLikeWebViewActivity activity;
	/**
	 * An empty Runnable.
	 *
	 * @param activity1 the activity
	 */
	FaceBookLikeWebViewEmptyRunnable(FaceBookLikeWebViewActivity activity1) {
		activity = activity1;
	}
	/**
	 * Posting this has no effect beyond being queued on the target thread.
	 */
	public final void run() {
		// do nothing 
	}

}
