/*
 * Stores the date chosen in the picker on the profile fragment and, if the birthday view exists,
 * shows it formatted by AppUtils.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

import archer.client.utils.AppUtils;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ProfileInfoFragment fragment;

	BirthdayDateSetListener(ProfileInfoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The deprecated constructor wants years since 1900 and a zero-based month, like
		// monthOfYear; e.g. 1990, 4, 15 gives 15 May 1990.
		fragment.pickedDate = new Date(year - 1900, monthOfYear, dayOfMonth);
		if (fragment.birthdayView != null) {
			fragment.birthdayView.setText(AppUtils.formatDate(fragment.pickedDate));
		}
	}

}
