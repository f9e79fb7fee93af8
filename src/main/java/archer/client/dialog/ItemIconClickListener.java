/*
 * Shows one badge's description as a message over the character dialog's activity; StatsUpdater
 * attaches one listener per displayed badge icon.
 */
package archer.client.dialog;

import android.view.View;

import archer.client.utils.MessageUtils;
import archer.common.Badge;

final class ItemIconClickListener implements View.OnClickListener {
	final CharacterDialog owner;
	private Badge item;

	public ItemIconClickListener(CharacterDialog owner, Badge item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		MessageUtils.showMessage(owner.activity, item.getDescription());
	}
}
