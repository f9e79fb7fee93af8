/*
 * Moves the result view one day forward by passing selectedDate plus one day, from
 * DateUtils.addDays, to loadResultsForDate.
 */
package talmelin.gamehd;

import android.view.View;

import java.util.Date;

import archer.common.DateUtils;

final class LotteResultNextListener implements View.OnClickListener {
	final LotteResultActivity activity;

	LotteResultNextListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Date date = DateUtils.addDays(this.activity.selectedDate, 1);
		this.activity.loadResultsForDate(date);
	}
}
