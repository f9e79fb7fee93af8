/*
 * Shows the settings menu as rows with a label and an icon, choosing each row's entry by its
 * position among the FragmentMenuItem constants. The sound and vibration rows read their current
 * state from the app preferences on every bind and offer the opposite action. The other rows show
 * the entry's own label and an icon chosen for that entry.
 */
package archer.client.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.fragments.FragmentMenuItem;
import archer.client.utils.AppUtils;
import talmelin.gamehd.R;

import java.util.List;

public final class SettingsAdapter extends IntegerListAdapter {

	public SettingsAdapter(Context context, List<Integer> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		SettingsViewHolder holder = new SettingsViewHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_setting, null);

			/*
			 * Cache the views for a item
			 */
			holder.labelView = (TextView) convertView.findViewById(R.id.item_information);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);

			convertView.setTag(holder);
		} else {
			holder = (SettingsViewHolder) convertView.getTag();
		}

		// get setting state
		SharedPreferences preferences = AppUtils.getPreferences(context);

		// modify view
		FragmentMenuItem item = FragmentMenuItem.values()[position];
		// The row position is used as the constant's ordinal, so the items list only sets the row
		// count and ids. A constant without a case leaves the recycled row's text and icon
		// unchanged.
		switch (item) {
			case SOUND: {
				// A missing "setsound" key counts as on, and when sound is on the row shows the
				// close label and icon.
				boolean isOn = preferences.getBoolean("setsound", true);
				holder.labelView.setText(isOn ? R.string.item_sound_close : R.string.item_sound_open);
				holder.iconView.setImageResource(isOn ? R.drawable.set_sound_close : R.drawable.set_sound_open);
				break;
			}
			case VIBRATOR: {
				// The same rule holds for "setvibrator": a missing key counts as on, and on shows
				// the cancel label and icon.
				boolean isAppend = preferences.getBoolean("setvibrator", true);
				holder.labelView.setText(isAppend ? R.string.item_vibrate_close
						: R.string.item_vibrate_open);
				holder.iconView.setImageResource(isAppend ? R.drawable.set_cancel_vibrate
						: R.drawable.set_append_vibrate);
				break;
			}
			case UPDATE_PASSWORD: {
				holder.labelView.setText(item.getLabel());
				holder.iconView.setImageResource(R.drawable.set_change_password);
				break;
			}
			case HELP: {
				holder.labelView.setText(item.getLabel());
				holder.iconView.setImageResource(R.drawable.set_ruler_icon);
				break;
			}
			case SUPPORT: {
				holder.labelView.setText(item.getLabel());
				holder.iconView.setImageResource(R.drawable.set_support);
				break;
			}
		}

		return convertView;
	}
}
