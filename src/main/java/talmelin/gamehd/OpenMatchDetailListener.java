/*
 * Handles a match picked from the list. It records the round and its id, builds a
 * MatchDetailFragment from the id and both team names, pushes it on the back stack, shows the
 * stage for that id and moves the screen to stage 2.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import archer.client.fragments.ItemSelectListener;
import archer.client.fragments.MatchDetailFragment;
import archer.client.match.ListItem;

final class OpenMatchDetailListener implements ItemSelectListener {
	final SoccerActivity activity;
	OpenMatchDetailListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(ListItem ev) {
		activity.currentRound = ev;
		activity.selectedFirst = ev.getId();

		Bundle bundle = new Bundle();
		bundle.putInt("tranDauId", activity.selectedFirst);
		bundle.putString("nameTeam1", ev.getTeam1Name());
		bundle.putString("nameTeam2", ev.getTeam2Name());

		// Replacing detailFragment here sets the fragment that UpdateMatchDetailTask,
		// MatchRemovedListener and ClearSelectionsTask later act on.
		activity.detailFragment = new MatchDetailFragment();
		activity.detailFragment.setArguments(bundle);
		((MatchDetailFragment) activity.detailFragment).setListener(activity.resultCallback);

		FragmentTransaction ft = activity.fragmentManager.beginTransaction();
		ft.addToBackStack("TranDau");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.content_frame, activity.detailFragment, "TranDau_Detail").commit();

		activity.showStage(ev.getId());

		// Set after showStage and before the title and button refreshes that follow.
		activity.stage = 2;
		activity.updateTitle();
		activity.updateButtonVisibility();
	}

}
