/*
 * Raw comparator that orders GoalTracker objects by the ordinal of their status, lowest ordinal
 * first.
 */
package talmelin.gamehd;

import archer.client.match.GoalTracker;

import java.util.Comparator;

final class DailyTaskOrderComparator  implements Comparator {
	final DailyTaskActivity activity;

	DailyTaskOrderComparator(DailyTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		GoalTracker gt1 = (GoalTracker)lhs;
		GoalTracker gt2 = (GoalTracker)rhs;
		// For example, ordinals 0 and 2 give -1 and equal ordinals give 0; an argument that is not
		// a GoalTracker fails the casts with a ClassCastException.
		return gt1.getStatus().ordinal() < gt2.getStatus().ordinal() ? -1 : (gt1.getStatus().ordinal() == gt2.getStatus().ordinal() ? 0 : 1);
	}

}
