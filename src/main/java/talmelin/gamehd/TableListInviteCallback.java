/*
 * Dialog result handler that always dismisses the activity's cash dialog first. It opens the
 * Facebook invite activity only when the result equals the confirm result.
 */
package talmelin.gamehd;

import android.content.Intent;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class TableListInviteCallback
implements ResultListener {

	final TableListActivity activity;

	TableListInviteCallback(final TableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		activity.cashDialog.dismiss();
		if (result == ButtonDialog.confirmResult) {
			Intent intent = new Intent(activity, FaceBookInviteActivity.class);
    		activity.startActivity(intent);
		}
	}
}
