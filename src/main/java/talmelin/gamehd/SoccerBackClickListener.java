/*
 * Click handler that sends the soccer screen's back button to the activity's onBackPressed.
 */
package talmelin.gamehd;

import android.view.View;

final class SoccerBackClickListener implements View.OnClickListener {
	final SoccerActivity activity;
	SoccerBackClickListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}

}
