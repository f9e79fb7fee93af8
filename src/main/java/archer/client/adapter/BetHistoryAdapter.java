/*
 * Renders ActivationCode records as bet-history rows, and the mode passed to the constructor
 * chooses the wording of each row. getView fills a BetHistoryHolder once per inflated row and
 * reads it back from the view tag when a row is reused. Every row also gets an "MS:" line built
 * from getUsageLimit(), which is also used as the row id.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import archer.client.utils.AppUtils;
import archer.common.model.ActivationCode;
import talmelin.gamehd.R;

import java.util.List;

public final class BetHistoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Selects the row format in getView: 3, 6 and 7 each have their own wording, and any other
	 * value leaves both the detail and the result blank.
	 */
	private int mode;
	private List<ActivationCode> items;

	public BetHistoryAdapter(Context context, List<ActivationCode> list, int wheel) {
		this.context = context;
		this.items = list;
		this.mode = wheel;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int index) {
		return this.items.get(index);
	}

	/**
	 * The id is the usage limit, the same number shown after "MS:", so ids are not positions.
	 */
	public final long getItemId(int index) {
		return this.items.get(index).getUsageLimit();
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		BetHistoryHolder holder = new BetHistoryHolder();
		String description = "";
		String statusText = "";

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.dialog_history_item, null);
			holder.detailView = (TextView) convertView.findViewById(R.id.detail_caption);
			holder.resultView = (TextView) convertView.findViewById(R.id.result_caption);
			holder.codeView = (TextView) convertView.findViewById(R.id.code_caption);
			convertView.setTag(holder);
		} else {
			holder = (BetHistoryHolder) convertView.getTag();
		}
		ActivationCode item = this.items.get(index);
		String code = item.getCode();
		int virtual = item.getUsedCount();
		// Type 1 picks the first label; every other type value picks the second.
		String betTypeName = item.getType() == 1 ? "Cược Đơn" : "Cược Xiên";
		int setResult = mode;
		switch (setResult) {
			case 3:
				description = String.format("Đánh %s$ (%s), Ngày %s",
						AppUtils.formatWithCommas(virtual), betTypeName,
						AppUtils.formatDateTime(item.getExpiryTime()));
				// In mode 3 the status value sets the result text: a positive value is printed as
				// an amount, while 0, -1 and any other negative value each get their own fixed
				// text.
				int gain = item.getStatus();
				if (gain > 0) {
					statusText = String.format("Thắng %s$ ",
							AppUtils.formatWithCommas(gain));
				} else if (gain == 0) {
					statusText = "Thua";
				} else if (gain == -1) {
					statusText = "Chưa xử lý";
				} else {
					statusText = "Trận đấu hoãn";
				}
				break;
			case 6:
				description = String.format("%s đánh %s$ - %s", code,
						AppUtils.formatWithCommas(virtual), betTypeName);
				// Mode 6 shows the expiry time through formatDuration instead of a date, with no
				// outcome text.
				statusText = AppUtils.formatDuration(item.getExpiryTime());
				break;
			case 7:
				description = String.format("%s đánh %s$ - %s, ngày %s", code,
						AppUtils.formatWithCommas(virtual), betTypeName,
						AppUtils.formatDateTime(item.getExpiryTime()));
				statusText = String.format("Thắng %s$",
						AppUtils.formatWithCommas(item.getStatus()));
				break;
			default:
				statusText = "";
				description = "";
				break;
		}
		holder.resultView.setText(statusText);
		holder.detailView.setText(description);
		// For example, a usage limit of 42 gives "MS:42".
		holder.codeView.setText(String.valueOf(new StringBuilder("MS:").append(
				item.getUsageLimit()).toString()));
		return convertView;
	}
}
