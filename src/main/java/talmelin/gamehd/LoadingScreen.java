/*
 * Shows the loading layout and starts a LoadingScreenThread that is bound to this activity.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.os.Bundle;

public class LoadingScreen extends Activity {
	int splashDelayMillis = 3000;

	private Thread loadingThread;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_screen);
		this.loadingThread = new LoadingScreenThread(this);
		loadingThread.start();
	}
}
