/*
 * On a league tap, stops the round timer and reports the chosen league to the fragment's league
 * listener, or reports null for the position one past the last league.
 */
package archer.client.fragments;

import android.view.View;
import android.widget.AdapterView;

import archer.common.model.Option;

final class LeagueItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GiaidauFragment owner;

    LeagueItemClickListener(GiaidauFragment gf) {
        owner = gf;
    }

    public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
        owner.resetRoundAdapter();
        Option option;
        if (pos != owner.leagues.size()) {
            option = owner.leagues.get(pos);
        } else {
            option = null;
        }
        owner.leagueListener.onLeagueSelected(option);
    }
}
