/*
 * Lists recharge options as notification rows, each with a title, a description and the same icon.
 * The ids list sets the rows and their order, and each id is used as an index into the notices
 * list to find the option shown.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.utils.RechargeOption;
import archer.client.utils.ServerConfig;
import talmelin.gamehd.R;

import java.util.List;

public final class NotificationAdapter extends BaseAdapter {

	private Context context;
	private List<Integer> ids;
	private List<RechargeOption> notices;
	private LayoutInflater inflater;

	public NotificationAdapter(Context context, List<Integer> ids, List<RechargeOption> notices) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ids = ids;
		this.notices = notices;
	}

	public int getCount() {
		return ids.size();
	}

	public Object getItem(int position) {
		return ids.get(position);
	}

	public long getItemId(int position) {
		// The row id is the stored index value, not the row position.
		return ids.get(position);
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		NotificationViewHolder holder;

		if (view == null) {
			// create layout by inflater
			view = inflater.inflate(R.layout.item_notification, null);

			// cache the views for a item
			holder = new NotificationViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.ntif_title);
			holder.messageView = (TextView) view.findViewById(R.id.ntif_message);
			holder.iconView = (ImageView) view.findViewById(R.id.ntif_icon);

			view.setTag(holder);
		} else {
			// restore holder pattern
			holder = (NotificationViewHolder) view.getTag();
		}
		
		// Each id must be a valid index into notices; the option found carries its own id, which
		// the switch below reads separately from that index.
		RechargeOption option = notices.get(ids.get(position));
		String title = option.getTitle();

		// the description of option 0 takes a computed amount
		String message;
		switch (option.getId()) {
			case 0: {
				// Option 0's description is a format string with an integer slot, filled with
				// twenty times the server bonus, so a bonus of 5 shows 100.
				int amount = ServerConfig.fbIvfBonus * 20;
				message = String.format(option.getDescription(), amount);
				break;
			}
			default: {
				message = option.getDescription();
				break;
			}
		}

		// inflate data
		holder.titleView.setText(title);
		holder.messageView.setText(message);
		holder.iconView.setImageResource(R.drawable.ruler);

		return view;
	}
}
