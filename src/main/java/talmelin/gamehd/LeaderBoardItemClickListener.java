/*
 * Forwards every click on its view to the activity's handleClick, whichever view was clicked.
 */
package talmelin.gamehd;

import android.view.View;

final class LeaderBoardItemClickListener implements View.OnClickListener {
	final LeaderBoardItemActivity activity;

	LeaderBoardItemClickListener(LeaderBoardItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.handleClick();
	}
}
