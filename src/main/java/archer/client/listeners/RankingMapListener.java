/*
 * BaseView plus one callback that takes an Integer-to-String HashMap, a concrete type rather than
 * Map.
 */
package archer.client.listeners;

import java.util.HashMap;

public interface RankingMapListener extends BaseView {
    void showMap(HashMap<Integer, String> map);
}
