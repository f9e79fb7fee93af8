/*
 * Runnable that closes the item dialog and reports a purchase check result: lack of money gets a
 * notice dialog, and any other result goes to the progress view with its message resource.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;
import archer.common.game.CheckResult;

final class ShoppingResultTask implements Runnable {

	final ShoppingActivity activity;
	private final CheckResult result;

	ShoppingResultTask(ShoppingActivity activity, CheckResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		// Assumes ShowShoppingDialogTask has already set itemDialog.
		activity.itemDialog.dismiss();
		// Only NotEnoughMoney uses the string resource here; every other result goes through
		// AppUtils.getErrorMessageRes.
		if (result == CheckResult.NotEnoughMoney) {
			String msg = activity.getResources().getString(R.string.notenoughmoney);
			activity.showNoticeDialog(msg);
		} else {
			activity.showProgress(AppUtils.getErrorMessageRes(result));
		}
	}

}
