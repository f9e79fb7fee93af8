/*
 * Forwards ad library callbacks to the PopupController given at construction: b() reports the
 * close, a(int) reports a failure, and a() checks the interstitial first.
 */
package archer.adfplay.view;

/**
   Listener for events of the interstitial ad.
*/
final class PopupAdListener extends com.google.android.gms.ads.a_2 {
	final PopupController controller;
	
	PopupAdListener(PopupController controller) {
		this.controller = controller;
	}

	public final void a() {
		if (controller.interstitial.a()) {
			controller.interstitial.b();
		}
	}
	public final void b() {
		controller.onAdClosed();
	}
	public final void a(int error) {
		controller.onAdFailed();
	}
}
