package archer.client.adapter;

import archer.client.match.Ticket;

/**
 * Receives the ticket whose action icon was clicked in ItemListAdapter2.
 */
public interface OnItemActionListener {
	void onItemAction(Ticket item);
}
