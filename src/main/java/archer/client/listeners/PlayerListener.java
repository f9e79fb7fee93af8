/*
 * Joins BaseView with TickListener's step callbacks and adds an update callback and a ranking list
 * of CountdownInfo.
 */
package archer.client.listeners;

import archer.common.CountdownInfo;

import java.util.List;

public interface PlayerListener extends BaseView, TickListener {
    void onUpdate();

    void showRanking(List<CountdownInfo> ranking);
}
