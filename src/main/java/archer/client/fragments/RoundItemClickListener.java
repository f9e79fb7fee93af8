/*
 * On a round tap, stops the round timer, then passes the tapped item to the round listener if one
 * is set; a position equal to the list size is ignored.
 */
package archer.client.fragments;

import android.view.View;
import android.widget.AdapterView;

import archer.client.match.ListItem;

final class RoundItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GiaidauFragment owner;

    RoundItemClickListener(GiaidauFragment gf) {
        owner = gf;
    }

    public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
        owner.resetRoundAdapter();
        if (owner.roundListener != null && pos != owner.rounds.size()) {
            ListItem item = owner.rounds.get(pos);
            owner.roundListener.onItemSelected(item);
        }
    }
}
