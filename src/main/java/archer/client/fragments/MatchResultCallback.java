/*
 * Delivers a chosen pair of tickets, one for the home side and one for the away side.
 */
package archer.client.fragments;

import archer.client.match.Ticket;

public interface MatchResultCallback
{
    void onResult(Ticket ticketHome, Ticket ticketAway);
}
