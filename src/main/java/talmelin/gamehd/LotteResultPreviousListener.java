/*
 * Moves the result view one day back by passing selectedDate minus one day, from DateUtils.addDays
 * with -1, to loadResultsForDate.
 */
package talmelin.gamehd;

import android.view.View;

import java.util.Date;

import archer.common.DateUtils;

final class LotteResultPreviousListener implements View.OnClickListener {
	final LotteResultActivity activity;

	LotteResultPreviousListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Date date = DateUtils.addDays(this.activity.selectedDate, -1);
		this.activity.loadResultsForDate(date);
	}
}
