package talmelin.gamehd;

final class FaceBookLikeWebViewEmptyRunnable implements Runnable {
	final FaceBookLikeWebViewActivity activity;
	/**
	 * An empty Runnable.
	 *
	 * @param activity the activity
	 */
	FaceBookLikeWebViewEmptyRunnable(FaceBookLikeWebViewActivity activity) {
		this.activity = activity;
	}
	/**
	 * Posting this has no effect beyond being queued on the target thread.
	 */
	public final void run() {
		// do nothing 
	}

}
