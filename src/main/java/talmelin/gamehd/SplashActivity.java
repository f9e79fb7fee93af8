package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;

import archer.client.listeners.SessionCallback;
import archer.client.utils.AppUtils;
import archer.client.utils.Prefs;

import org.game.net.update.Updater;
import org.game.net.update.impl.DefaultUpdater;

/**
 * Splash Activity. This is actually an empty activity with just a background
 * image, checking the saved login before moving on
 * 
 * @see LoginActivity
 */
public class SplashActivity extends BaseLoginActivity implements
		SessionCallback {

	Updater updater = new DefaultUpdater();

	/**
	 * Set when there is no network. The next onResume retries the check once.
	 */
	private boolean pendingLogin = false;

	@Override
	protected void onResume() {
		// The flag is cleared before the retry, so it is set again only if the network is still
		// missing. The retry runs before super.onResume.
		if (pendingLogin) {
			pendingLogin = false;
			checkLoginAndNetwork();
		}
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		checkLoginAndNetwork();
	}

	/**
	 * check credential, open the Main page or Login page according to the
	 * situation
	 */
	private void checkLoginAndNetwork() {
		// A true result tests the saved session; false goes straight to LoginActivity.
		boolean loginNeeded = Prefs.loadCredentials(updater, this);
		if (loginNeeded) {
			// check if network available
			if (!AppUtils.isNetworkAvailable(this)) {
				pendingLogin = true;
				onConfirmRequired();
			} else {
				getSharedPreferences("ArcherPrefsFile", 0).getString("localIP", null);
				Thread authTestThread = new Thread(new SplashLoadTask(this));
				authTestThread.start();
			}
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Maintenance and a lost connection both fall back to LoginActivity; the other callbacks are
	 * ignored.
	 */
	@Override
	public final void onMaintenance() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public final void onServerMessage(String message) {
		// Ignored
	}

	@Override
	public final void onAccountCreated() {
		// Ignored
	}

	@Override
	public final void onUpdateDownload(String url) {
		// Ignored
	}

	@Override
	public final void onTimeout() {
		// Ignored
	}

	@Override
	public final void onConnectionLost() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

}
