package talmelin.gamehd;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FaceBookLikeWebViewClient extends WebViewClient {
	final FaceBookLikeWebViewActivity activity;
	/**
	 * Instantiates a new face book like web view client.
	 *
	 * @param activity the activity
	 */
	public FaceBookLikeWebViewClient(FaceBookLikeWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Links load in this same WebView, not an external browser. Returning true marks the URL
		// as handled.
		view.loadUrl(url);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	public final void onPageFinished(WebView view, String url) {
		// Loading is hidden both here and on error, so either outcome clears the indicator.
		activity.hideLoading();
		super.onPageFinished(view, url);
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
	 */
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.hideLoading();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
}
