/*
 * Runs on the Timer thread each second and hands the tick to the UI thread, because Android list
 * views may only be updated there.
 */
package archer.client.adapter;

import android.app.Activity;

import java.util.TimerTask;

final class TickTask extends TimerTask {
	final MatchAdapter adapter;

	TickTask(MatchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		Activity activity = (Activity) this.adapter.context;
		activity.runOnUiThread(new TickRunnable(this));
	}

}
