/*
 * WebViewClient that keeps the activity's loading indicator in step with page loads. On page start
 * it hands a task to runWithLoading. On finish it hides the indicator and sets the page title, and
 * on an error it hides the indicator and shows the error description.
 */
package talmelin.gamehd;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import archer.client.utils.MessageUtils;

final class WebViewClientImpl
extends WebViewClient {

	WebViewClientImpl(final WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		activity.runWithLoading(new WebViewPageStartTask(this));
	}

	@Override
	public void onPageFinished(final WebView webView, String url) {
		super.onPageFinished(webView, url);
		activity.hideLoading();
		activity.setTitleText(webView.getTitle());
	}

	@Override
	public void onReceivedError(final WebView webView, int errorCode,
		final String description, String failingUrl) {
		super.onReceivedError(webView, errorCode, description, failingUrl);
		activity.hideLoading();
		MessageUtils.showMessage(activity, description);
	}

	
	final private WebViewActivity activity;

}
