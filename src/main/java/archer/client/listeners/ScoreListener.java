/*
 * BaseView callbacks for a refresh, a CheckResult display and an indexed score setter;
 * SeatListener extends it.
 */
package archer.client.listeners;

import archer.common.game.CheckResult;

public interface ScoreListener extends BaseView {
    void onRefreshed();

    void showScore(CheckResult checkResult);

    void setScore(int index, int score);
}
