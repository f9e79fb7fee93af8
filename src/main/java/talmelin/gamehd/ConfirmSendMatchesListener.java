/*
 * On confirm, queues a SendMatchSelectionTask through the activity's loading wrapper; that task
 * reads the bet amount and selections through this listener's activity field.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class ConfirmSendMatchesListener implements ResultListener {

	final SoccerActivity activity;

	ConfirmSendMatchesListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		if (result == ButtonDialog.confirmResult) {
			// send selected matches to server
			activity.runWithLoading(new SendMatchSelectionTask(this));
		}
	}

}
