/*
 * ErrorListener plus one callback that receives a list of Dimensions.
 */
package archer.client.listeners;

import archer.client.match.Dimensions;

import java.util.List;

public interface RankListener extends ErrorListener {
    void showQuests(List<Dimensions> quests);
}
