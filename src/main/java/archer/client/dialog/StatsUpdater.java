/*
 * Posted by CharacterDialog.updateStats onto the UI thread. It writes the title and stats into the
 * dialog's views, sets the avatar and badge icons, and only then shows the popup centred over the
 * dialog's container.
 */
package archer.client.dialog;

import android.view.View;
import android.widget.ImageView;

import archer.client.R;
import archer.client.utils.AppUtils;
import archer.common.AvatarCatalog;
import archer.common.Badge;

import java.util.List;

final class StatsUpdater implements Runnable {
	final CharacterDialog owner;
	private final int wins;
	private final int losses;
	private final int rank;
	private final int gold;
	private final int score;
	private final byte iconId;
	/**
	 * Raw list; each element is cast to Badge when the icons are filled.
	 */
	private final List items;

	StatsUpdater(CharacterDialog owner, int wins, int losses, int rank, int gold, int score, byte iconId, List items) {
		this.owner = owner;
		this.wins = wins;
		this.losses = losses;
		this.rank = rank;
		this.gold = gold;
		this.score = score;
		this.iconId = iconId;
		this.items = items;
	}

	@Override
	public final void run() {
		//標題名稱
		owner.titleView.setText(owner.title);
		//勝場
		owner.winsView.setText(String.valueOf(wins));
		//敗場
		owner.lossesView.setText(String.valueOf(losses));
		//排名
		if (rank == Integer.MAX_VALUE) {
			// Integer.MAX_VALUE marks no rank and shows the no_info string.
			owner.rankView.setText(AppUtils.getStringRes(owner.activity, R.string.no_info));
		} else {
			// Rank is zero-based, so 0 is shown as 1.
			owner.rankView.setText(String.valueOf(rank + 1));
		}
		//金幣
		owner.goldView.setText(String.valueOf(AppUtils.formatWithCommas(gold)) + "$");
    	//積分
		owner.scoreView.setText(String.valueOf(score));
		//顯示頭像影像
		owner.iconView.setImageDrawable(AppUtils.loadItemIcon(owner.activity, AvatarCatalog.getInstance().findById(iconId).getAvatar()));
		//有戴勳章顯示
		if (items != null) {
			// Badges fill itemsLayout children from index 0 in list order. Children past the list
			// length are left as they were.
			int index = 0;
			for(Object element : items) {
				Badge item = (Badge)element;
				ImageView imageView = (ImageView)owner.itemsLayout.getChildAt(index);
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageDrawable(AppUtils.loadBadgeIcon(owner.activity, item));
				imageView.setOnClickListener(new ItemIconClickListener(owner, item));
				index++;
			}
		}
		// Shown last, so the popup appears only after every view is filled.
		owner.showAtCenter(owner.container);
	}
}
