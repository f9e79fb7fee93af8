/*
 * Renders PlayerSummary gift messages in three text views: a sender caption, a gift description
 * and a relative time. getView keeps the views in a GiftMessageHolder tag and formats the sender
 * line with lbl_caption_message. The gift type picks the description format, and
 * getElapsedMillis() is turned into a seconds, minutes or hours-and-minutes phrase.
 */
package archer.client.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import archer.client.utils.AppUtils;
import archer.common.PlayerSummary;
import talmelin.gamehd.R;

import java.util.List;

public final class GiftMessageAdapter extends BaseAdapter {
	private Context context;
	private List<PlayerSummary> items;
	private LayoutInflater inflater;

	public GiftMessageAdapter(Context context, List<PlayerSummary> users) {
		super();
		this.context = context;
		this.items = users;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int index) {
		return this.items.get(index);
	}

	public final long getItemId(int index) {
		return index;
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		GiftMessageHolder holder = new GiftMessageHolder();
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item_gift_message, null);
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.gift_detail_caption);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_caption);
			convertView.setTag(holder);
		} else {
			holder = (GiftMessageHolder) convertView.getTag();
		}
		PlayerSummary item = this.items.get(index);
		String format = this.context.getString(R.string.lbl_caption_message);
		// The sender code is upper-cased before it goes into the caption, and the caption is then
		// parsed as HTML.
		String degifter = String.format(format, item.getSenderName(),
				item.getSenderCode().toUpperCase());
		byte awardType = item.getGiftType();
		String gifter;
		int count = item.getAmount();
		int oriType = (int) awardType;
		// Types 126 and 127 share the lbl_note format with different fixed labels. Every other
		// type is named by AppUtils.getGameName and uses lbl_game_gift_format.
		if (oriType == 126) {
			gifter = String.format(this.context.getString(R.string.lbl_note),
					"Tin nhắn", count);
		} else if (oriType == 127) {
			gifter = String.format(this.context.getString(R.string.lbl_note),
					"Thẻ Cào", count);
		} else {
			String spendType = AppUtils.getGameName(this.context, awardType);
			gifter = String.format(
					this.context.getString(R.string.lbl_game_gift_format),
					count, spendType);
		}
		holder.textView.setText(Html.fromHtml(degifter));
		TextView textView = holder.timeView;
		long addSecondArg0 = item.getElapsedMillis();
		// The elapsed time is cut to whole seconds, and the phrase depends on the largest unit
		// that is not zero.
		int time = (int) (addSecondArg0 / 1000L);
		if (time / 3600 == 0) {
			addSecondArg0 = time / 60;
			if (addSecondArg0 == 0) {
				// The minute count is 0 here, so this subtraction leaves the plain seconds: 45000
				// ms gives 45.
				addSecondArg0 = time - (addSecondArg0 * 60);
				degifter = String.format("%d giây trước", addSecondArg0);
			} else {
				// For example, 125000 ms is 125 s, which is 2 whole minutes; the leftover seconds
				// are dropped.
				degifter = String.format("%d phút trước", addSecondArg0);
			}
		} else {
			int hour = time / 3600;
			int minute = (time - hour * 3600) / 60;
			// For example, 7500 s gives hour 2 and minute (7500 - 7200) / 60 = 5.
			degifter = String.format("%d giờ %d phút trước", hour, minute);
		}
		textView.setText(degifter);
		holder.detailView.setText(Html.fromHtml(gifter));
		return convertView;
	}
}
