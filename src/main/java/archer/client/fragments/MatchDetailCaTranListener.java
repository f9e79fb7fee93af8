/*
 * Passes a changed home/away ticket pair to the fragment, tagged with KetquaCaTran so the fragment
 * knows which widget changed.
 */
package archer.client.fragments;

import archer.client.match.Ticket;
import archer.client.widget.PairChangeListener;

final class MatchDetailCaTranListener implements PairChangeListener
{
    final MatchDetailFragment fragment;

    MatchDetailCaTranListener(MatchDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPairChanged(Ticket selectedHome, Ticket selectedAway)
    {
        fragment.updateSelection(MatchResultType.KetquaCaTran, selectedHome, selectedAway);
    }
}
