/*
 * Dialog callback that hides the soccer screen's progress indicator when the result is confirm;
 * any other result is ignored.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class ConfirmSoccerActionListener implements ResultListener {

	final SoccerActivity activity;

	ConfirmSoccerActionListener(SoccerActivity soccerActivity) {
		this.activity = soccerActivity;
	}

	@Override
	public void onResult(int result) {
		if (result == ButtonDialog.confirmResult) {
			activity.hideProgress();
		}
	}

}
