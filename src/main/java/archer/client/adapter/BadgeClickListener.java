/*
 * Opens an information BadgeDialog for one badge when its image is tapped. It reads the adapter's
 * static showDetails flag at click time, not when the listener is built, so the latest adapter's
 * setting applies.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import archer.client.dialog.DialogType;
import archer.client.dialog.BadgeDialog;
import archer.common.Badge;

final class BadgeClickListener implements OnClickListener {
	final ExpandableItemAdapter adapter;
	private Context context;
	private Badge item;

	public BadgeClickListener(ExpandableItemAdapter expandableItemAdapter, Context context, Badge item) {
		adapter = expandableItemAdapter;
		this.context = context;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		BadgeDialog dialog = new BadgeDialog(context, DialogType.Information, item, ExpandableItemAdapter.showDetails);
		dialog.show();
	}
}
