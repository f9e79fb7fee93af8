/*
 * Shows ranked RoomStatus entries in rank_row views for one GameType fixed at construction.
 * Position decides how the rank shows: the first three rows get the supplied badge drawables and
 * later rows get a "#n" label. The game type decides which extra fields appear. Every row shows
 * the name, a comma-formatted count and an avatar looked up through AvatarCatalog. setItems swaps
 * the whole list and refreshes the view.
 */
package archer.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import archer.client.R;
import archer.client.utils.AppUtils;
import archer.common.AvatarCatalog;
import archer.common.GameType;
import archer.common.RoomStatus;

public final class RankingAdapter extends BaseAdapter {

	private List<RoomStatus> items;
	private LayoutInflater inflater;
	/**
	 * Badge drawables for the rows at positions 0, 1 and 2.
	 */
	private Drawable firstIcon, secondIcon, thirdIcon;
	private GameType rankType;
	private Context context;

	public RankingAdapter(Context context, GameType type,
			List<RoomStatus> items, Drawable firstIcon, Drawable secondIcon,
			Drawable thirdIcon) {
		this.context = context;
		setItems(items);
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.thirdIcon = thirdIcon;
		this.rankType = type;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// List order is rank order: the item at index i is shown as rank i + 1.
		RoomStatus rankMember = items.get(i);
		RankingHolder viewHolder = new RankingHolder();
		if (view == null) {
			view = inflater.inflate(R.layout.rank_row, null);
			viewHolder.avatar = (ImageView) view.findViewById(R.id.rank_avatar);
			viewHolder.name = (TextView) view.findViewById(R.id.rank_user_name);
			viewHolder.badge = (ImageView) view.findViewById(R.id.badge);
			viewHolder.rank = (TextView) view.findViewById(R.id.rank);
			viewHolder.value = (TextView) view.findViewById(R.id.rank_amount);
			viewHolder.level = (TextView) view.findViewById(R.id.level);
			viewHolder.score = (TextView) view.findViewById(R.id.score);
			viewHolder.flag = (ImageView) view.findViewById(R.id.flag);
			view.setTag(viewHolder);
		} else {
			viewHolder = (RankingHolder) view.getTag();
		}
		// Badge and rank label are switched both ways on every bind, so a recycled row never shows
		// both.
		if (i == 0) {
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.badge.setImageDrawable(firstIcon);
			viewHolder.rank.setVisibility(View.GONE);
		} else if (i == 1) {
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.badge.setImageDrawable(secondIcon);
			viewHolder.rank.setVisibility(View.GONE);
		} else if (i == 2) {
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.badge.setImageDrawable(thirdIcon);
			viewHolder.rank.setVisibility(View.GONE);
		} else {
			viewHolder.badge.setVisibility(View.GONE);
			viewHolder.rank.setVisibility(View.VISIBLE);
			// Index 3 shows #4 and index 9 shows #10.
			viewHolder.rank.setText("#" + (i + 1));
		}

		// DAI_GIA rows hide level, score and flag; every other type shows score and flag.
		if (rankType == GameType.DAI_GIA) {
			viewHolder.level.setVisibility(View.GONE);
			viewHolder.score.setVisibility(View.GONE);
			viewHolder.flag.setVisibility(View.GONE);
		} else {
			viewHolder.score.setVisibility(View.VISIBLE);
			String scoreString;
			// NHIET_TINH uses the average-score string and hides the level; other types show
			// Level(limit), e.g. Level(5) for a limit of 5, and the level-score string. Both
			// strings are filled with getLevel().
			if (rankType == GameType.NHIET_TINH) {
				scoreString = String.format(context.getResources().getString(
						R.string.rank_average_score),
						new Object[] { rankMember.getLevel() });
				viewHolder.level.setVisibility(View.GONE);
			} else {
				viewHolder.level.setVisibility(View.VISIBLE);
				viewHolder.level.setText("Level(" + rankMember.getLimit() + ")");
				scoreString = String.format(context.getResources().getString(
						R.string.rank_level_score),
						new Object[] { rankMember.getLevel() });
			}

			viewHolder.score.setText(scoreString);
			viewHolder.score.setText(scoreString);
			viewHolder.flag.setVisibility(View.VISIBLE);
		}
		viewHolder.name.setText(rankMember.getName());
		viewHolder.value.setText(AppUtils.formatWithCommas(rankMember
				.getCount()));
		// getRank serves as the AvatarCatalog id; findById must return an entry, because getAvatar
		// is called on it directly.
		String iconId = AvatarCatalog.getInstance()
				.findById(rankMember.getRank()).getAvatar();
		Drawable img = AppUtils.loadItemIcon(view.getContext(),
				iconId);
		// When no icon loads, the avatar view is cleared.
		if (img != null) {
			viewHolder.avatar.setImageDrawable(img);
		} else {
			viewHolder.avatar.setImageDrawable(null);
		}
		return view;
	}

	/**
	 * Stores the given list reference, not a copy, and redraws, so later changes to that list show
	 * up on the next refresh.
	 */
	public void setItems(List<RoomStatus> items) {
		this.items = items;
		notifyDataSetChanged();
	}

}
