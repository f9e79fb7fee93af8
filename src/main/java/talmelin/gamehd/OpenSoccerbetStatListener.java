/*
 * Click handler that starts SoccerbetStatActivity from the soccer screen with an explicit intent
 * that carries no extras.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.view.View;

final class OpenSoccerbetStatListener implements View.OnClickListener {
	final SoccerActivity activity;

	OpenSoccerbetStatListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent si = new Intent(activity, SoccerbetStatActivity.class);
		activity.startActivity(si);
	}

}
