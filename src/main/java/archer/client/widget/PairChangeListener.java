/*
 * Callback that receives the newly chosen ticket plus the previous one, or null.
 */
package archer.client.widget;

import archer.client.match.Ticket;

public interface PairChangeListener {
    public void onPairChanged(Ticket t1, Ticket t2);
}
