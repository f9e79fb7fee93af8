/*
 * BaseView callbacks that show either a PlayerSummary list or a single RoundHistory entry.
 */
package archer.client.listeners;

import archer.client.match.RoundHistory;
import archer.common.PlayerSummary;

import java.util.List;

public interface RewardListener extends BaseView {
    void showRewards(List<PlayerSummary> rewards);

    void showReward(RoundHistory roundHistory);
}
