package talmelin.gamehd;

import android.view.View;

/**
 * Click handler that opens the live score view, the same call LeagueSelectedListener makes for a
 * null league.
 */
final class SoccerSecondaryButtonListener implements View.OnClickListener {
	final SoccerActivity activity;
	SoccerSecondaryButtonListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Show Live score
		activity.openLiveScore();
	}

}
