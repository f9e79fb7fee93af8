/*
 * Runnable with an empty run method that holds the web view client.
 */
package talmelin.gamehd;

final class WebViewPageStartTask
implements Runnable {

	WebViewPageStartTask(WebViewClientImpl client) {
		this.client = client;
	}

	@Override
	public void run() {
	}

	final private WebViewClientImpl client;
}
