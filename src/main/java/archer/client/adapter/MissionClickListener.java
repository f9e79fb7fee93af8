/*
 * Sends the claim for one mission when its button is tapped, by posting a RewardTask that carries
 * the mission kind through AppUtils.postToActivity.
 */
package archer.client.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import archer.client.utils.AppUtils;

final class MissionClickListener implements OnClickListener {
	final MissionAdapter adapter;
	private final byte missionId;
	MissionClickListener(MissionAdapter missionAdapter, byte missionId) {
		adapter = missionAdapter;
		this.missionId = missionId;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.postToActivity(v, new RewardTask(this, missionId));
	}
}
