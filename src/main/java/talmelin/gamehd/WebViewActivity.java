/*
 * Shows game guide pages from the news host in a WebView and builds guide URLs for other screens.
 * The page comes from the START_PAGE_URL_KEY extra when the intent has it, otherwise from the base
 * class. It loads as a task under the loading indicator, and Back walks the WebView history before
 * leaving.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import archer.client.utils.ServerConfig;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Built once when the class loads, so a later change to newsIp is not picked up here.
	 */
	public static final String GUIDE_URL = String.format("http://%s/guide/", ServerConfig.newsIp);
	WebView webView;
	public static String getRulesUrl(byte gameId) {
		StringBuilder stringBuilder = new StringBuilder(GUIDE_URL).append("luatchoi/");
		String gameName;
		// default sits above case 0, so an unlisted id such as 7 falls through to "phom". Id 4
		// gives GUIDE_URL + "luatchoi/tlmn.html".
		switch(gameId) {
		default:
        case 0:
        	gameName = "phom";
            break;
        case 1:
        	gameName = "3cay";
        	break;
        case 2:
        	gameName = "xito";
        	break;
        case 3:
        	gameName = "poker";
        	break;
        case 4:
        	gameName = "tlmn";
        	break;
        case 5:
        	gameName = "xam";
        	break;
        case 6:
        	gameName = "lieng";
        	break;
        case 14:
        	gameName = "xidzach";
        	break;
        case 15:
        	gameName = "maubinh";
        	break;
        case 17:
        	gameName = "chan";
        	break;
        case 19:
        	gameName = "cotuong";
        	break;
        case 20:
        	gameName = "coup";
        	break;
        case 22:
        	gameName = "chonso";
        	break;
		}
		stringBuilder.append(gameName).append(".html");
		return stringBuilder.toString();
	}
	
	public static String getRulesIndexUrl() {
		// Gives GUIDE_URL + "luatchoi.html", beside the luatchoi/ folder used by getRulesUrl.
		return new StringBuilder(GUIDE_URL).append("luatchoi").append(".html").toString();
	}
	

	@Override
	protected final boolean useNetworkCheck() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		showStubPanel(getResources().getString(R.string.alert_49), false);
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClientImpl(this));
		runWithLoading(new WebViewLoadUrlTask(this));
	}

	protected final void setTitleText(String text) {
		getTextView().setText(text);
	}
	
	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	// The page passed in the intent, or the guide index when none was given.
	static String getStartPageUrl(WebViewActivity activity) {
		Bundle extras = activity.getIntent().getExtras();
		String startPage = null;
		if (extras != null) {
			startPage = extras.getString("START_PAGE_URL_KEY");
		}
		// An extra that is present but holds null also falls back to index.html, because getString
		// then returns null.
		return startPage == null ? new StringBuilder(GUIDE_URL).append("index.html").toString() : startPage;
	}

	// The page passed in the intent; without one, the rules page of the game being played.
	@Override
	protected String getWebUrl() {
		return getIntent().hasExtra("START_PAGE_URL_KEY") ? getStartPageUrl(this) : super.getWebUrl();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through pages opened inside the WebView; only at the first page does
		// the default Back handling run.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	
}
