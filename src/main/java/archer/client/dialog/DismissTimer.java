/*
 * Countdown of 4000 ms with 1000 ms ticks that ignores the ticks and dismisses its TimedPopup when
 * it finishes.
 */
package archer.client.dialog;

import android.os.CountDownTimer;

final class DismissTimer extends CountDownTimer {
	final TimedPopup popup;

	DismissTimer(TimedPopup timedPopup) {
		super(4000, 1000);
		this.popup = timedPopup;
	}

	@Override
	public final void onTick(long millisUntilFinished) {}

	@Override
	public final void onFinish() {
		popup.dismiss();
	}
}
