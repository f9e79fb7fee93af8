/*
 * Shows missions from a list of GoalTracker. Each row has a label, reward, progress as done over
 * target, an icon and one of three status views. Each claim button gets a MissionClickListener
 * holding the mission's kind, which posts a RewardTask to send the claim. updateMission later
 * finds a mission by kind, shows a reward dialog, changes the mission in place and calls
 * notifyDataSetChanged so the rows redraw.
 */
package archer.client.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.R;
import archer.client.match.GoalTracker;
import archer.client.utils.AppUtils;

import java.util.List;

public final class MissionAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<GoalTracker> missions;

	public MissionAdapter(Context context, List<GoalTracker> missions) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.missions = missions;
	}

	@Override
	public int getCount() {
		return missions.size();
	}

	@Override
	public Object getItem(int i) {
		return missions.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		MissionViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mission_item, null);
			holder = new MissionViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.mission_item_title);
			holder.rewardText = (TextView) convertView
					.findViewById(R.id.mission_item_reward);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.mission_item_progress);
			holder.claimButton = (Button) convertView
					.findViewById(R.id.mission_item_claim_button);
			holder.bonusText = (TextView) convertView
					.findViewById(R.id.mission_item_bonus);
			holder.doingText = (TextView) convertView
					.findViewById(R.id.mission_item_doing);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.mission_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (MissionViewHolder) convertView.getTag();
		}

		GoalTracker mission = missions.get(i);
		holder.title.setText(mission.getLabel());
		// Both strings carry a font tag that Html.fromHtml turns into a yellow span. With points
		// at 200, the reward value reads "200$"; with progress 3 and target 10, the progress reads
		// "3 / 10".
		String rewardString = String.format("Mức thưởng: <font color=\"yellow\"> %s$ </font>", String.valueOf(mission.getPoints()));
		holder.rewardText.setText(Html.fromHtml(rewardString));
		String progressString = String.format("Đã thực hiện: <font color=\"yellow\"> %d / %d </font>", mission.getProgress(), mission.getTarget());
		holder.progressText.setText(Html.fromHtml(progressString));
		
		// The icon is reset before the switch because a recycled row may still show the checkmark
		// set for a mission whose bonus was won.
		holder.icon.setImageResource(R.drawable.img_mission);
		// Each status makes exactly one of the doing text, claim button and bonus text visible;
		// only REACHTARGET shows the claim button.
		switch (mission.getStatus()) {
		case DOING:
			holder.doingText.setVisibility(View.VISIBLE);
			holder.claimButton.setVisibility(View.INVISIBLE);
			holder.bonusText.setVisibility(View.INVISIBLE);
			break;
		case GOTBONUS:
			holder.bonusText.setVisibility(View.VISIBLE);
			holder.doingText.setVisibility(View.INVISIBLE);
			holder.claimButton.setVisibility(View.INVISIBLE);
			holder.icon.setImageResource(R.drawable.img_checkmark);
			break;
		case REACHTARGET:
			holder.claimButton.setVisibility(View.VISIBLE);
			holder.bonusText.setVisibility(View.INVISIBLE);
			holder.doingText.setVisibility(View.INVISIBLE);
			break;
		}
		byte missionKind = mission.getKind();
		// The listener is replaced on every bind so a recycled row's button claims the mission it
		// now shows, not the one it showed before.
		holder.claimButton.setOnClickListener(new MissionClickListener(this, missionKind));
		return convertView;
	}

	public void updateMission(byte kind, int reward, byte newKind, int points, int target, int progress, boolean pass, String label) {
		GoalTracker m = null;
		// Linear search by kind, where the first match wins. Nothing happens when the list is null
		// or empty, or when no mission has that kind.
		if(missions != null && missions.size() > 0) {
			for(GoalTracker mission : missions) {
				if(mission.getKind() == kind) {
					m = mission;
					break;
				}
			}
		}
		if(m != null) {
			// Both branches show the same dialog with reward. When pass is true, only the bonus
			// flag changes. Otherwise the mission takes the new kind, points, target, progress and
			// label, so later lookups must use newKind.
			if (pass) {
				m.setBonusWon(pass);
				AppUtils.showInfoDialog(context, String.format("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng %d xu", reward));
				notifyDataSetChanged();
			} else {
				AppUtils.showInfoDialog(context, String.format("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng %d xu", reward));
				m.setKind(newKind);
				m.setPoints(points);
				m.setTarget(target);
				m.setProgress(progress);
				m.setLabel(label);
				m.setBonusWon(pass);
				notifyDataSetChanged();
			}
		}
	}
}
