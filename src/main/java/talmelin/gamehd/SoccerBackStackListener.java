/*
 * Shows the bet panel whenever the fragment back stack holds at least one entry, and hides it when
 * the stack is empty.
 */
package talmelin.gamehd;

import android.support.v4.app.FragmentManager;

final class SoccerBackStackListener implements FragmentManager.OnBackStackChangedListener {

	final SoccerActivity activity;

	SoccerBackStackListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackStackChanged() {
		boolean enable = (activity.fragmentManager.getBackStackEntryCount() > 0);
		activity.setBetPanelVisible(enable);
	}

}
