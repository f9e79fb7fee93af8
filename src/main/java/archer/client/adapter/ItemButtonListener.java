/*
 * Forwards a click on a bet slip row's action icon, with the ticket bound to that row, to the
 * listener currently set on the owning adapter.
 */
package archer.client.adapter;

import android.view.View;

import archer.client.match.Ticket;

final class ItemButtonListener implements View.OnClickListener {

	final BetSlipAdapter owner;
	private final Ticket item;

	ItemButtonListener(BetSlipAdapter owner, Ticket item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		owner.listener.onItemAction(item);
	}
}
