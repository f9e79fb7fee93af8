package talmelin.gamehd;

import android.content.Intent;

/**
 * Waits for the splash delay, then closes the loading screen and opens the login screen.
 */
final class LoadingScreenThread extends Thread {
	final LoadingScreen screen;

	LoadingScreenThread(LoadingScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void run() {
		try {
			synchronized (this) {
				// A delay of zero waits until notified. A negative delay throws.
				wait(this.screen.splashDelayMillis);
			}
		} catch (Exception e) {
			// finally still runs after this return, so login opens even after an interruption.
			return;
		} finally {
			this.screen.finish();
			Intent intent = new Intent();
			intent.setClass(this.screen, LoginActivity.class);
			this.screen.startActivity(intent);
		}

	}
}
