package archer.adfplay.view;

import archer.adfplay.network.AdManager;

/**
   Fetches the popup ad content in the background.
*/
final class PopupPrefetcher implements Runnable {
	final PopupController controller;

	PopupPrefetcher(PopupController controller) {
		this.controller = controller;
	}

	public final void run() {
		AdManager.fetchPopup();
	}
}
