/*
 * Callback that receives the clicked cell's ticket and the active cell's ticket, or null.
 */
package archer.client.widget;

import archer.client.match.Ticket;

public interface PairSelectionListener {
    public void onSelectionChanged(Ticket t1, Ticket t2);
}
