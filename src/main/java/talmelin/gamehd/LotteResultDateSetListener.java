package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

final class LotteResultDateSetListener implements DatePickerDialog.OnDateSetListener {
	final LotteResultActivity activity;

	LotteResultDateSetListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker picker, int year, int month, int day) {
		// DatePicker months are zero-based, so January is 0. createDate takes day, month and year in
		// that order.
		Date date = LotteResultActivity.createDate(day, month, year);
		this.activity.loadResultsForDate(date);
	}
}
