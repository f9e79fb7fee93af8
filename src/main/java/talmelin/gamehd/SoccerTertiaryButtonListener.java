package talmelin.gamehd;

import android.view.View;

/**
 * Click handler that starts bet placement on the soccer screen by calling placeBet.
 */
final class SoccerTertiaryButtonListener implements View.OnClickListener {
	final SoccerActivity activity;
	SoccerTertiaryButtonListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Place bet
		activity.placeBet();
	}

}
