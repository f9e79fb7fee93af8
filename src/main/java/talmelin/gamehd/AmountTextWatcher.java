/*
 * Keeps the soccer screen's bet amount in step with an edit field, parsing the text after each
 * edit and then refreshing the winnings text.
 */
package talmelin.gamehd;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {

	final SoccerActivity activity;

	AmountTextWatcher(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable sa) {
		// Only 1 to 9 characters are parsed, which keeps the value inside int range; e.g.
		// "999999999" parses, while "1000000000" or empty text sets 0.
		if (sa != null && sa.length() > 0 && sa.length() < 10) {
			activity.betAmount = Integer.parseInt(sa.toString());
		} else {
			activity.betAmount = 0;
		}
		activity.updateWinningsText();
	}

}
