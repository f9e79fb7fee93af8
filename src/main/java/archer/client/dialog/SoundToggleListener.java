package archer.client.dialog;

import android.view.View;

/**
 * Toggle sound flag listener
 * 
 * 
 */
final class SoundToggleListener implements View.OnClickListener {
  /**
   * View reference
   */
  final SoundDialog owner;

  /**
   * Constructor
   * 
   * @param owner
   */
  SoundToggleListener(SoundDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // The flag is flipped first, because refreshSound saves, redraws and notifies from it.
    owner.soundOn = !owner.soundOn;
    owner.refreshSound();
  }

}
