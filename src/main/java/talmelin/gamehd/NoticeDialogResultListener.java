/*
 * Reacts to a single dialog result by starting AddMoneyActivity from the given activity, which is
 * both the launch context and the caller; any other result is ignored.
 */
package talmelin.gamehd;

import android.content.Intent;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

/**
 * The money notice of showNoticeDialog: confirm opens the top-up screen.
 */
final class NoticeDialogResultListener implements ResultListener {
	final BaseActivity activity;

	NoticeDialogResultListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		if (result == ButtonDialog.confirmResult) {
			activity.startActivity(new Intent(activity, AddMoneyActivity.class));
		}
	}
}
