/*
 * Lists a player's achievements in an expandable list, one group per achievement, with each group
 * titled by its game's name. The list gets an empty adapter at creation, and setAchievements
 * replaces it with one built from the received data.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import archer.client.adapter.ExpandableItemAdapter;
import archer.client.match.RankGroup;
import archer.client.match.RankHolder;
import archer.client.utils.AppUtils;
import archer.common.Achievement;

public class ProfileAchieveFragment extends Fragment {
	private ExpandableListView achieveList;
	private List<RankGroup> groups;
	private ExpandableItemAdapter achieveAdapter;

	private boolean isSelf() {
		return ((ProfileActivity) getActivity()).isOwnProfile();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_profile_achieve, container, false);
		achieveList = (ExpandableListView) v.findViewById(R.id.profile_list_variables);
		achieveList.setEmptyView(v.findViewById(R.id.empty_item));
		// The list starts with an empty group list, so the view already has an adapter and shows
		// its empty view before any data arrives.
		groups = new ArrayList<RankGroup>();
		achieveAdapter = new ExpandableItemAdapter(getActivity(), groups, isSelf());
		achieveList.setAdapter(achieveAdapter);
		return v;
	}

	public final void setAchievements(List<Achievement> listAchie) {
		groups = new ArrayList<RankGroup>();
		List<RankHolder> children = new ArrayList<RankHolder>();
		// Each achievement becomes its own group holding a single RankHolder. Two achievements
		// with the same type id therefore give two groups with the same title.
		for (int i = 0; i < listAchie.size(); i++) {
			final Achievement mAchie = listAchie.get(i);
			String name = AppUtils.getGameName(getActivity(), mAchie.getTypeId());
			RankGroup newGroup = new RankGroup(name);
			children = new ArrayList<RankHolder>();
			RankHolder rankHolder = new RankHolder(mAchie);
			children.add(rankHolder);
			newGroup.setMembers(children);
			groups.add(newGroup);
		}
		// A fresh adapter is set rather than updating the old one. Every group is then expanded,
		// so each achievement is visible without a tap.
		achieveAdapter = new ExpandableItemAdapter(getActivity(), groups, isSelf());
		achieveList.setAdapter(achieveAdapter);
		for (int i = 0; i < groups.size(); i++) {
			achieveList.expandGroup(i);
		}
	}
}
