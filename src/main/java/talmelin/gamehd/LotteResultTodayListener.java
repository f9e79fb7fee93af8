/*
 * Loads results for the current moment from Calendar.getInstance, in the default time zone and
 * including the time of day.
 */
package talmelin.gamehd;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

final class LotteResultTodayListener implements View.OnClickListener {
	final LotteResultActivity activity;

	LotteResultTodayListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Date date = Calendar.getInstance().getTime();
		this.activity.loadResultsForDate(date);
	}
}
