package archer.client.dialog;

import android.view.View;

import talmelin.gamehd.R;

/**
 * {@link SettingsDialog} callbacks.
 * 
 * 
 */
final class SoundRowListener implements View.OnClickListener {
  /**
   * Dialog object reference.
   */
  final SettingsDialog owner;

  /**
   * Constructor
   * 
   * Initializes a listener instance for an associated {@link SettingsDialog}.
   * 
   * @param owner
   */
  SoundRowListener(SettingsDialog owner) {
    this.owner = owner;
  }

  /**
   * Toggles music playing preference, refreshes UI components and fires change event.
   */
  @Override
  public void onClick(View v) {
    // Reads the stored value rather than the label, with the same default of true as initViews, so
    // it matches what SoundDialog saved.
    boolean currentValue = owner.prefs.getBoolean("setsound", true);
    // This one value is saved, shown and passed to setMuted.
    boolean newValue = !currentValue;

    // Store preference
    owner.prefs.edit().putBoolean("setsound", newValue).commit();

    // Update text and image
    if (newValue) {
      owner.soundText.setText(R.string.sound_on);
      owner.soundIcon.setImageResource(R.drawable.soundon);
    } else {
      owner.soundText.setText(R.string.sound_off);
      owner.soundIcon.setImageResource(R.drawable.soundoff);
    }

    // Notify client
    owner.listener.setMuted(newValue);
  }

}
