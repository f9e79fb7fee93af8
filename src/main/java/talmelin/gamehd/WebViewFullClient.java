/*
 * WebViewClient for the full-screen activity that loads every link in the same view. It hides the
 * loading indicator when a page finishes or fails.
 */
package talmelin.gamehd;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewFullClient
extends WebViewClient {

	WebViewFullClient(final WebViewFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells WebView the navigation was handled here, since loadUrl has already
		// started it.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideLoading();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(final WebView view, int errorCode,
		final String description, String failingUrl) {
		activity.hideLoading();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	final WebViewFullActivity activity;
}
