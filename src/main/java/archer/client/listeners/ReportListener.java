/*
 * BaseView callbacks that show a GoalTracker list and one match's details: seat, score, level,
 * mins, sat, unsat, success and label.
 */
package archer.client.listeners;

import archer.client.match.GoalTracker;

import java.util.List;

public interface ReportListener extends BaseView {
    void showMatches(List<GoalTracker> matches);

    void showMatchInfo(byte seat, int score, byte level, int mins, int sat, int unsat, boolean success, String label);
}
