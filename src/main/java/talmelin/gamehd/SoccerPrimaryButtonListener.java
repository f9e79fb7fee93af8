package talmelin.gamehd;

import android.view.View;

/**
 * Click handler whose only action is to close the soccer screen's dialogs through dismissDialogs.
 */
final class SoccerPrimaryButtonListener implements View.OnClickListener {
	final SoccerActivity activity;
	SoccerPrimaryButtonListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.dismissDialogs();
	}

}
