/*
 * Runnable that looks up a string resource through the activity's Resources and shows it in the
 * activity's notice dialog.
 */
package talmelin.gamehd;

import android.content.res.Resources;

final class AddMoneyMessageTask
implements Runnable {

	AddMoneyMessageTask(final AddMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Resources res = activity.getResources();
		String message = res.getString(2131165711);
		activity.showNoticeDialog(message);
	}

	final private AddMoneyActivity activity;
}
