/*
 * Runnable that finds the possession tab's fragment through the tab manager's map and calls its
 * showToast.
 */
package talmelin.gamehd;

final class ProfileRefreshTask implements Runnable {
	final ProfileActivity activity;

	ProfileRefreshTask(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// possession
		PlayerAssetFragment pf = (PlayerAssetFragment) activity.tabManager.tabs.get(activity.possessionTab.getTag()).fragment;
		pf.showToast();
	}

}
