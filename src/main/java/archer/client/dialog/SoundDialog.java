package archer.client.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import archer.client.listeners.SettingListener;
import archer.client.match.CardFlipMode;
import archer.client.match.TableOptions;
import archer.client.utils.AppUtils;
import talmelin.gamehd.R;

/**
 * Sound Dialog allows user the flipping settings on the table and sound settings.
 * 
 * 
 */
public final class SoundDialog extends BaseDialog {
  /**
   * Is sound on flag
   */
  boolean soundOn = true;

  /**
   * Sound button text view
   */
  private TextView soundLabel;

  /**
   * Flip mode radio group
   */
  private RadioGroup flipGroup;

  /**
   * Sound sharedpreferences
   */
  private SharedPreferences prefs;

  /**
   * Listener reference
   */
  private ResultListener listener;

  /**
   * Button click listener
   */
  private View.OnClickListener buttonListener = new SoundButtonListener(this);

  /**
   * Localized context
   */
  private Context context;

  /**
   * Table's flipping options reference
   */
  private TableOptions flipSettings;

  /**
   * Whether the flip mode options are shown
   */
  private boolean showOptions = false;

  /**
   * Constructor
   * 
   * @param context
   * @param options
   * @param showOptions
   */
  public SoundDialog(Context context, TableOptions options, boolean showOptions) {
    // The context is cast to SettingListener in refreshSound, so it must implement it.
    super(context, R.layout.dialog_sound);
    this.context = context;

    flipSettings = options;
    this.showOptions = showOptions;
    prefs = AppUtils.getPreferences(context);
  }

  protected void onConfirm() {
    // The flip mode is written only when the options are shown; otherwise flipSettings is left as
    // it was.
    if (showOptions) {
      switch (flipGroup.getCheckedRadioButtonId()) {
        case R.id.rbLatquAn:
          flipSettings.setFlipMode(CardFlipMode.LatQuanAn);
          break;
        case R.id.rbKhongLat:
          flipSettings.setFlipMode(CardFlipMode.KhongLat);
          break;
        // With no choice checked, the mode falls back to KhongLat.
        default:
          flipSettings.setFlipMode(CardFlipMode.KhongLat);
          break;
      }
    }

    // The listener hears of the confirm before the dialog closes.
    if (listener != null) {
      listener.onResult(ButtonDialog.confirmResult);
    }

    dismiss();
  }

  protected void onCancel() {
    dismiss();
  }

  @Override
  protected void bindViews() {
    soundLabel = (TextView) findViewById(R.id.soundLabel);
    flipGroup = (RadioGroup) findViewById(R.id.flipGroup);

    // The group is only ever made visible here; with showOptions false it keeps the visibility set
    // in the layout.
    if (showOptions) {
      flipGroup.setVisibility(View.VISIBLE);
    }

    Button okButton = (Button) findViewById(R.id.ok_button);
    Button cancelButton = (Button) findViewById(R.id.cnl_button);

    okButton.setOnClickListener(buttonListener);
    cancelButton.setOnClickListener(buttonListener);

    soundLabel.setOnClickListener(new SoundToggleListener(this));

    // Restore sound preference
    soundOn = prefs.getBoolean("setsound", true);

    // Runs on every bind, so the stored value is written back and setMuted is called even before
    // any toggle.
    refreshSound();

    if (showOptions) {
      // LatQuanAn checks child 0 and every other mode checks child 1, so the radio button order
      // must match.
      int ind = flipSettings.getFlipMode() == CardFlipMode.LatQuanAn ? 0 : 1;

      RadioButton btnLat = (RadioButton) flipGroup.getChildAt(ind);
      btnLat.setChecked(true);
    }

  }

  /**
   * Toggles sound button state in UI and stores user preference
   */
  final void refreshSound() {
    // Redraws the label, saves "setsound" and notifies the context, all from the current soundOn.
    Drawable sound;
    // Toggle state and background
    if (soundOn) {
      sound = context.getResources().getDrawable(R.drawable.soundon);
    } else {
      sound = context.getResources().getDrawable(R.drawable.soundoff);
    }
    // The icon is drawn on the left of the label.
    soundLabel.setCompoundDrawablesWithIntrinsicBounds(sound, null, null, null);

    soundLabel.setText(soundOn ? R.string.sound_on : R.string.sound_off);

    // Store preference
    prefs.edit().putBoolean("setsound", soundOn).commit();

    // Notify client
    ((SettingListener) context).setMuted(soundOn);
  }

  /**
   * Sets a {@link ResultListener}
   * 
   * @param resultListener
   */
  public void setListener(ResultListener resultListener) {
    this.listener = resultListener;
  }
}
