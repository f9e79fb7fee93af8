/*
 * Opens a DatePickerDialog preset to the selected date. The activity's dateSetListener receives
 * the date the user picks.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class LotteResultPickDateListener implements View.OnClickListener {
	final LotteResultActivity activity;

	LotteResultPickDateListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(this.activity.selectedDate);
		// Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which
		// matches what DatePickerDialog expects.
		int year = calendar.get(1);
		int month = calendar.get(2);
		int day = calendar.get(5);
		(new DatePickerDialog(this.activity, this.activity.dateSetListener, year, month, day)).show();
	}
}
