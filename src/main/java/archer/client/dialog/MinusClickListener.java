package archer.client.dialog;

import android.view.View;

/**
 * Minus button click listener
 * 
 * 
 */
final class MinusClickListener implements View.OnClickListener {
  /**
   * Reference to parent dialog object
   */
  final AmountDialog owner;

  /**
   * Constructor
   * 
   * @param owner
   */
  MinusClickListener(AmountDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View arg0) {
    // Stops at zero, so the value never goes below the slider's first step.
    if (owner.sliderValue > 0) {
      owner.sliderValue--;
      owner.updateAmount(owner.sliderValue);
      // Changing the progress makes SeekBarListener run the same update again.
      owner.seekBar.setProgress(owner.sliderValue);
    }
  }

}
