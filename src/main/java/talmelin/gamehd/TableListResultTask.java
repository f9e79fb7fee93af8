/*
 * Runnable that reports a check result. It first dismisses the loading dialog, then shows a notice
 * for NotEnoughMoney or an error text for any other result.
 */
package talmelin.gamehd;

import android.content.res.Resources;

import archer.client.utils.AppUtils;
import archer.common.game.CheckResult;

final class TableListResultTask
implements Runnable {

	private final CheckResult result;
	
	final TableListActivity activity;

	TableListResultTask(final TableListActivity activity,
		CheckResult result) {
		this.activity = activity;
		this.result = result;
	}

	public void run() {
		activity.loadingDialog.dismiss();
		if (result == CheckResult.NotEnoughMoney) {
			Resources res = activity.getResources();
			String info = res.getString(2131165511);
			activity.showNoticeDialog(info);
		} else {
			// The result is mapped first to a string resource id, and that id is then resolved to
			// its text.
			String error = AppUtils.getStringRes(activity, AppUtils.getErrorMessageRes(result));
			activity.showError(error );
		}
	}

}
