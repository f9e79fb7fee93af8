package archer.client.adapter;

import android.view.View;

import archer.client.match.Ticket;

/**
 * Forwards an action icon click, with its bound ticket, to the adapter's listener.
 */
final class ItemButtonListener implements View.OnClickListener {

	final ItemListAdapter2 owner;
	private final Ticket item;

	ItemButtonListener(ItemListAdapter2 owner, Ticket item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		owner.listener.onItemAction(item);
	}
}
