/*
 * Callback for a league tap; LeagueItemClickListener passes null for the position after the last
 * league.
 */
package archer.client.fragments;

import archer.common.model.Option;

public interface LeagueSelectListener {
    void onLeagueSelected(Option option);
}
