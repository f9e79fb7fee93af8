/*
 * Keeps the AmountDialog's sliderValue and shown amount in step with its seek bar; the start and
 * stop of a drag do nothing.
 */
package archer.client.dialog;

import android.widget.SeekBar;

/**
 * Seekbar listener Callbacks
 * 
 * 
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
  /**
   * Parent dialog object
   */
  final AmountDialog owner;

  /**
   * Constructor
   * 
   * @param owner
   */
  SeekBarListener(AmountDialog owner) {
    this.owner = owner;
  }

  /**
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
   */
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

  /**
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
   */
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  /**
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // This runs for user drags and also for setProgress calls, such as those from the plus and
    // minus listeners. Those listeners have already set sliderValue, so in that case the same
    // value is assigned again.
    owner.sliderValue = progress;
    owner.updateAmount(owner.sliderValue);
  }
}
