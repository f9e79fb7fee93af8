/*
 * Passes the selected home/away tickets to the fragment's updateSelection, tagged with Chapbong to
 * show which widget they came from.
 */
package archer.client.fragments;

import archer.client.match.Ticket;
import archer.client.widget.PairSelectionListener;

final class MatchDetailChapListener implements PairSelectionListener
{
    final MatchDetailFragment fragment;

    MatchDetailChapListener(MatchDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionChanged(Ticket ticketHome, Ticket ticketAway)
    {
        fragment.updateSelection(MatchResultType.Chapbong, ticketHome, ticketAway);
    }
}
