/*
 * Dialog result handler that always dismisses the owner kick dialog. On the confirm result it
 * loads player info with the key "unkickable".
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class TableListUnkickCallback
implements ResultListener {

	final TableListActivity activity;

	TableListUnkickCallback(final TableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		activity.ownerKickDialog.dismiss();
		if (result == ButtonDialog.confirmResult) {
			TableListActivity.loadPlayerInfo(activity, "unkickable");
		}
	}
}
