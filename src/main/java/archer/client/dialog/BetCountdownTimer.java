/*
 * Drives a BetDialog's countdown view once per second, writing the remaining whole seconds and
 * padding values below ten to two digits.
 */
package archer.client.dialog;

import android.os.CountDownTimer;

final class BetCountdownTimer extends CountDownTimer {
    final BetDialog owner;

    BetCountdownTimer(BetDialog owner, long millis) {
        super(millis, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9500 ms left is shown as 09.
        int seconds = (int) (millisUntilFinished / 1000L);
        owner.countdownView.setText(seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds));
    }

    @Override
    public final void onFinish() {
        // The final value is written as an unpadded 0, unlike the ticks.
        owner.countdownView.setText("0");
    }
}
