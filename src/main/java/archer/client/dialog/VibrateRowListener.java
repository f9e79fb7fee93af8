package archer.client.dialog;

import android.view.View;

import archer.client.listeners.SettingListener;
import talmelin.gamehd.R;

/**
 * {@link SettingsDialog} callbacks.
 * 
 * 
 */
final class VibrateRowListener implements View.OnClickListener {
  /**
   * Dialog object reference.
   */
  final SettingsDialog owner;

  /**
   * Constructor
   * 
   * Initializes a listener object for an associated {@link SettingsDialog}.
   * 
   * @param owner
   */
  VibrateRowListener(SettingsDialog owner) {
    this.owner = owner;
  }

  /**
   * Toggles vibration preference and refreshes UI components.
   */
  @Override
  public void onClick(View v) {
    // The default of true matches initViews, so the first tap with no stored key turns vibration
    // off.
    boolean currentValue = owner.prefs.getBoolean("setvibrator", true);
    boolean newValue = !currentValue;

    // Store preference
    owner.prefs.edit().putBoolean("setvibrator", newValue).commit();

    // Update text and image
    if (newValue) {
      // Same strings and icons as initViews, so a reopened dialog looks the same.
      owner.vibrateText.setText(R.string.vibrator_on);
      owner.vibrateIcon.setImageResource(R.drawable.vibratoron);
    } else {
      owner.vibrateText.setText(R.string.vibrator_off);
      owner.vibrateIcon.setImageResource(R.drawable.vibratoroff);
    }

    // The listener is read but not notified of the vibration change
    SettingListener listener = owner.listener;
  }

}
