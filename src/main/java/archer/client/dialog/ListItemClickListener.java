/*
 * Shows the tapped note's text in the help dialog's description. The position indexes the dialog's
 * items list directly, the same list its adapter displays.
 */
package archer.client.dialog;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final PlayerListDialog owner;

	ListItemClickListener(PlayerListDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.description.setText(owner.items.get(position).getText());
	}
}
