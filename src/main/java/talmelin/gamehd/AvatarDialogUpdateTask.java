/*
 * Runnable that passes a progress kind and amount to the avatar screen's loading dialog through
 * onProgress, doing nothing if that dialog is null or not showing.
 */
package talmelin.gamehd;

import android.app.Dialog;

final class AvatarDialogUpdateTask implements Runnable {

	final SelectAvatarActivity activity;
	private final byte kind;
	private final int amount;

	AvatarDialogUpdateTask(SelectAvatarActivity activity, byte kind, int amount) {
		this.activity = activity;
		this.kind = kind;
		this.amount = amount;
	}

	@Override
	public void run() {
		// update progress dialog
		if (activity.loadingDialog2 != null && ((Dialog) activity.loadingDialog2).isShowing()) {
			activity.loadingDialog2.onProgress(kind, amount);
		}
	}

}
