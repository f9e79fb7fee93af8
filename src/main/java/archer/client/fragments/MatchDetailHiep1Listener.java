/*
 * Passes a changed home/away ticket pair to the fragment, tagged with KetquaHiep1 so the fragment
 * knows which widget changed.
 */
package archer.client.fragments;

import archer.client.match.Ticket;
import archer.client.widget.PairChangeListener;

final class MatchDetailHiep1Listener implements PairChangeListener
{
    final MatchDetailFragment fragment;

    MatchDetailHiep1Listener(MatchDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPairChanged(Ticket selectedHome, Ticket selectedAway)
    {
        fragment.updateSelection(MatchResultType.KetquaHiep1, selectedHome, selectedAway);
    }
}
