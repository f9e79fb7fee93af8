/*
 * Runnable that loads the activity's current web URL into its WebView when run.
 */
package talmelin.gamehd;

final class WebViewLoadUrlTask
implements Runnable {

	WebViewLoadUrlTask(final WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.webView.loadUrl(activity.getWebUrl());
	}

	final private WebViewActivity activity;
}
