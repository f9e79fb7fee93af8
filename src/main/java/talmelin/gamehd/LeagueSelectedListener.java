/*
 * Reacts to a league choice. A null option opens the live score view. Otherwise it records the
 * league, puts a new TrandauFragment on the back stack, requests that league's data and moves the
 * screen to stage 1.
 */
package talmelin.gamehd;

import android.support.v4.app.FragmentTransaction;

import archer.client.fragments.LeagueSelectListener;
import archer.client.fragments.TrandauFragment;
import archer.common.model.Option;

final class LeagueSelectedListener implements LeagueSelectListener {
	final SoccerActivity activity;
	LeagueSelectedListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeagueSelected(Option option) {
		if (option == null) {
			activity.openLiveScore();
		} else {
			// Open Match List
			activity.currentLeague = option;
			activity.selectedSecond = option.getValue();
			// Kept in pendingFragment because UpdateMatchListTask later fills this fragment with
			// the received matches.
			activity.pendingFragment = new TrandauFragment();
			((TrandauFragment) activity.pendingFragment).setItemListener(activity.itemSelectListener);
			FragmentTransaction ft = activity.fragmentManager.beginTransaction();
			ft.addToBackStack("GiaiDau");
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.replace(R.id.content_frame, activity.pendingFragment, "TranDau").commit();
			// Requested with the same value just stored in selectedSecond, after the fragment is
			// in the transaction.
			SoccerActivity.requestData(activity, activity.selectedSecond);

			// Set before the title and button refresh calls that follow.
			activity.stage = 1;
			activity.updateTitle();
			activity.updateButtonVisibility();
		}
	}

}
