/*
 * Feeds an expandable list of rank groups. Each RankGroup is a header row, and each RankHolder
 * member below it is a child row showing one Achievement: a rank icon, three badges, bonus cap and
 * tax, level title, wins, losses and coins per match. Row views passed in by the list are reused
 * and refilled rather than inflated again. Positions serve as ids. The showDetails flag is static,
 * so building a new adapter changes it for every BadgeClickListener, including those made by
 * earlier adapters.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.R;
import archer.client.match.RankGroup;
import archer.client.match.RankHolder;
import archer.client.utils.AppUtils;
import archer.common.Achievement;
import archer.common.Badge;

import java.util.List;

public final class ExpandableItemAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<RankGroup> groups;
	static boolean showDetails;

	public ExpandableItemAdapter(Context context, List<RankGroup> groups, boolean showDetails) {
		this.context = context;
		this.groups = groups;
		ExpandableItemAdapter.showDetails = showDetails;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Counts the members of group i, so a group with an empty member list expands to no children.
	 */
	@Override
	public int getChildrenCount(int i) {
		RankGroup rankGroup = groups.get(i);
		return rankGroup.getMembers().size();
	}

	@Override
	public Object getGroup(int i) {
		return groups.get(i);
	}

	@Override
	public Object getChild(int i, int j) {
		RankGroup rankGroup = groups.get(i);
		return rankGroup.getMembers().get(j);
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	/**
	 * Child ids are the child's index within its group, so the first child of every group gets 0.
	 */
	@Override
	public long getChildId(int i, int j) {
		return j;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int i, boolean flag, View view, ViewGroup viewGroup) {
		RankGroup group = (RankGroup) getGroup(i);
		// Inflates the header layout only when no recycled view is given; otherwise the recycled
		// view is refilled.
		if (view == null) {
			LayoutInflater inf = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inf.inflate(R.layout.expandable_item_group, null);
		}

		TextView tv = (TextView) view.findViewById(R.id.expandableListItem_tv);
		tv.setText(group.getName());

		ImageView iv = (ImageView) view.findViewById(R.id.expandableListItem_iv);
		// flag is the expanded state passed in by the list: an expanded group shows the up arrow,
		// and a collapsed one shows the down arrow.
		iv.setImageResource(flag ? R.drawable.ico_up_arrow
				: R.drawable.ico_down_arrow);

		return view;
	}

	@Override
	public View getChildView(int i, int j, boolean flag, View view,
			ViewGroup viewgroup) {

		// The cast assumes every group member is a RankHolder; getChild returns member j of group
		// i.
		RankHolder holder = (RankHolder) getChild(i, j);

		if (view == null) {
			LayoutInflater inf = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inf.inflate(R.layout.expandable_item_child, null);
		}

		Achievement rank = holder.getRank();
		ImageView iconView = (ImageView) view
				.findViewById(R.id.expandablechild_iv_rankicon);
		int iconRes;
		// Picks the rank icon from the game id. Ids without a case, such as 8, fall to the
		// default, which is the same icon used for 4.
		switch (rank.getGameId()) {
		case 0:
			iconRes = R.drawable.ico_level_6;
			break;
		case 1:
			iconRes = R.drawable.ico_level_1;
			break;
		case 2:
			iconRes = R.drawable.ico_level_16;
			break;
		case 3:
			iconRes = R.drawable.ico_level_8;
			break;
		case 4:
			iconRes = R.drawable.ico_level_10;
			break;
		case 5:
			iconRes = R.drawable.ico_level_12;
			break;
		case 6:
			iconRes = R.drawable.ico_level_2;
			break;
		case 7:
			iconRes = R.drawable.ico_level_14;
			break;
		case 14:
			iconRes = R.drawable.ico_level_15;
			break;
		case 15:
			iconRes = R.drawable.ico_level_4;
			break;
		case 17:
			iconRes = R.drawable.ico_level_30;
			break;
		case 19:
			iconRes = R.drawable.ico_level_32;
			break;
		case 20:
			iconRes = R.drawable.ico_level_34;
			break;
		default:
			iconRes = R.drawable.ico_level_10;
			break;
		}

		iconView.setImageResource(iconRes);

		ImageView badge0View = (ImageView) view.findViewById(R.id.rankitem_iv_0badge);
		ImageView badge1View = (ImageView) view.findViewById(R.id.rankitem_iv_1badge);
		ImageView badge2View = (ImageView) view.findViewById(R.id.rankitem_iv_2badge);

		// When a badge list is present it must hold at least three entries; a shorter list makes
		// get throw. A null list clears the badge views.
		List<Badge> badges = rank.getBadges();
		if (badges != null) {
			badge0View.setImageDrawable(AppUtils.loadBadgeIcon(context, badges.get(0)));
			badge0View.setOnClickListener(new BadgeClickListener(this,
					context, badges.get(0)));
			
			badge1View.setImageDrawable(AppUtils.loadBadgeIcon(context, badges.get(1)));
			badge1View.setOnClickListener(new BadgeClickListener(this,
					context, badges.get(1)));
			
			badge2View.setImageDrawable(AppUtils.loadBadgeIcon(context, badges.get(2)));
			badge2View.setOnClickListener(new BadgeClickListener(this,
					context, badges.get(2)));
		} else {
			badge0View.setImageDrawable(null);
			badge0View.setOnClickListener(null);
			badge1View.setImageDrawable(null);
			badge1View.setOnClickListener(null);
			badge2View.setImageDrawable(null);
			badge2View.setOnClickListener(null);
		}

		TextView tvBonusMaxTax = (TextView) view
				.findViewById(R.id.expandablechild_tv_max);
		// With getBonusMax() at 500 and getTax() at 5, this reads "500 + 5%".
		tvBonusMaxTax.setText(String.format("%d + %d%%", rank.getBonusMax(), rank.getTax()));

		TextView tvLevelTitle = (TextView) view
				.findViewById(R.id.expandablechild_tv_leveltitle);
		tvLevelTitle.setText(AppUtils.getLevelTitle(context, rank.getLevel()));

		TextView tvWinTime = (TextView) view
				.findViewById(R.id.expandablechild_tv_wintime);
		tvWinTime.setText(String.valueOf(rank.getWins()));

		TextView tvTotalTime = (TextView) view
				.findViewById(R.id.expandablechild_tv_totaltime);
		// Shows getPlayed() minus getWins(); for example, 10 and 4 give 6.
		tvTotalTime.setText(String.valueOf(rank.getPlayed() - rank.getWins()));

		TextView tvCoinMatch = (TextView) view
				.findViewById(R.id.expandablechild_tv_coinpermatch);
		tvCoinMatch.setText(AppUtils.formatWithCommas(rank.getCoinPerMatch()) + "$");

		return view;
	}

	/**
	 * Child rows cannot be selected; taps reach only the badge images through their own listeners.
	 */
	@Override
	public boolean isChildSelectable(int i, int j) {
		return false;
	}
}
