package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

/**
 * Run behind the loading dialog by runMenuAction: asks the server to take the player back to the
 * lobby; the navigation reply moves the screen.
 */
final class MenuActionTask implements Runnable {
	final BaseActivity activity;

	MenuActionTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RequestBuilder.requestAll();
	}
}
