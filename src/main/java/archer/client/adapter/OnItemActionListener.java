package archer.client.adapter;

import archer.client.match.Ticket;

/**
 * Receives the ticket whose action icon was clicked in BetSlipAdapter.
 */
public interface OnItemActionListener {
	void onItemAction(Ticket item);
}
