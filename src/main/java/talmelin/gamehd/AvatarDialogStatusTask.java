/*
 * Runnable that forwards a status byte to the avatar screen's loading dialog through onStep,
 * skipping it when the dialog is null or no longer showing.
 */
package talmelin.gamehd;

import android.app.Dialog;

final class AvatarDialogStatusTask implements Runnable {

	final SelectAvatarActivity activity;
	private final byte status;

	AvatarDialogStatusTask(SelectAvatarActivity activity, byte status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void run() {
		// update progress dialog
		if (activity.loadingDialog2 != null && ((Dialog) activity.loadingDialog2).isShowing()) {
			activity.loadingDialog2.onStep(status);
		}
	}

}
