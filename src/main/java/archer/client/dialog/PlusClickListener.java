package archer.client.dialog;

import android.view.View;

/**
 * Plus button click listener
 * 
 * 
 */
final class PlusClickListener implements View.OnClickListener {
  /**
   * Reference to parent dialog object
   */
  final AmountDialog owner;

  /**
   * Constructor
   * 
   * @param owner
   */
  PlusClickListener(AmountDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Stops at maxSteps, so the value never goes past the slider's last step.
    if (owner.sliderValue < owner.maxSteps) {
      owner.sliderValue++;
      owner.updateAmount(owner.sliderValue);
      // Changing the progress makes SeekBarListener run the same update again.
      owner.seekBar.setProgress(owner.sliderValue);
    }
  }

}
