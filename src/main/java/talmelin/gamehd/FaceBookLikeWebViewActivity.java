/*
 * Opens the game's Facebook page in a WebView with JavaScript and app cache enabled, passing page
 * events to a web view client built with this activity.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.webkit.WebView;

import com.facebook.Session;

public class FaceBookLikeWebViewActivity extends SupportedNetworkHandlerActivity {
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_book_like);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new FaceBookLikeWebViewClient(this));

		StringBuilder url = new StringBuilder();
		url.append("https://www.facebook.com/" + getResources().getString(R.string.fb_page_link) + "?");

		Session session = Session.getActiveSession();

		// Token and expiry are appended only when both exist; otherwise the URL ends at the bare
		// question mark.
		if (session != null && session.getAccessToken() != null && session.getExpirationDate() != null) {
			url.append("token=").append(session.getAccessToken());
			url.append("&expires=").append(session.getExpirationDate());
		}

		this.runWithLoading(new FaceBookLikeWebViewEmptyRunnable(this));
		
		webView.loadUrl(url.toString());
	}
}
