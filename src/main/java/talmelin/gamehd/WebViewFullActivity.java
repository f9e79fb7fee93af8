/*
 * Opens the URL from the "page" extra in a full-screen WebView with JavaScript, app cache and
 * script-opened windows enabled; Back walks the page history before leaving.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.webkit.WebView;

public class WebViewFullActivity extends BaseActivity {
	private WebView webView;
	private String pageUrl;
	 @Override
	 public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.webview_layout);
		// getExtras() must be non-null, so the activity has to be started with the "page" extra.
		pageUrl = getIntent().getExtras().getString("page");
		webView = (WebView) findViewById(R.id.webviewfullscreen_page);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true) ;
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new WebViewFullClient(this));
		runWithLoading(new WebViewFullEmptyTask(this));
		webView.loadUrl(pageUrl);
	 }
	 
	 @Override
	 public void onBackPressed() {
		 if (webView.canGoBack()) {
			 webView.goBack() ;
		 }else {
			 super.onBackPressed();
		 }
	 }
}
