/*
 * Routes SoundDialog's button clicks by view id: the OK button calls onConfirm, the cancel button
 * calls onCancel, and any other id is ignored.
 */
package archer.client.dialog;

import android.view.View;

import talmelin.gamehd.R;

/**
 * Sound dialog button listeners
 * 
 * 
 */
final class SoundButtonListener implements View.OnClickListener {
  /**
   * Parent view reference
   */
  final SoundDialog owner;

  /**
   * Constructor
   * 
   * @param owner
   */
  SoundButtonListener(SoundDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ok_button:
        owner.onConfirm();
        break;
      case R.id.cnl_button:
        owner.onCancel();
        break;
    }
  }

}
