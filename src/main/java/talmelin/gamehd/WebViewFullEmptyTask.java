/*
 * Runnable whose run does nothing; it only holds the full-screen web activity.
 */
package talmelin.gamehd;

final class WebViewFullEmptyTask
implements Runnable {

	WebViewFullEmptyTask(final WebViewFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}

	private final WebViewFullActivity activity;
}
