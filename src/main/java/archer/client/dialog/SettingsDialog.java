package archer.client.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import archer.client.listeners.SettingListener;
import archer.client.utils.AppUtils;
import talmelin.gamehd.R;

/**
 * A popup to manipulate user settings such as music-mute and vibration.
 * 
 */
public final class SettingsDialog extends BasePopup {
  /**
   * Label for music toggle button.
   */
  TextView soundText;

  /**
   * Label for vibration toggle button.
   */
  TextView vibrateText;

  /**
   * Label for guide toggle button.
   */
  TextView guideText;

  /**
   * Music toggler container.
   */
  private RelativeLayout soundRow;

  /**
   * Vibration toggler container.
   */
  private RelativeLayout vibrateRow;

  /**
   * Guide toggler container.
   */
  private RelativeLayout guideRow;

  /**
   * Music toggler icon.
   */
  ImageView soundIcon;

  /**
   * Vibration toggler icon.
   */
  ImageView vibrateIcon;

  /**
   * Guide toggler icon.
   */
  ImageView guideIcon;

  /**
   * Shared preference for settings storage.
   */
  SharedPreferences prefs;

  /**
   * Music toggler index.
   */
  private final int soundIndex = 0;

  /**
   * Vibration toggler index.
   */
  private final int vibrateIndex = 1;

  /**
   * Guide toggler index.
   */
  private final int guideIndex = 2;

  /**
   * Settings toggler callbacks interface reference.
   */
  SettingListener listener;

  /**
   * SettingDialog Constructor
   * 
   * Initializes context object, inflate and show the layout.
   * 
   * @param context
   * @param listener
   */
  public SettingsDialog(Context context, SettingListener listener) {
    super(context, R.layout.game_setting);

    this.listener = listener;

    inflateContent();
  }

  /**
   * Populates the settings items into the layout, including music, vibration and guide togglers.
   */
  @Override
  protected void initViews() {
    // Get the toggler containers
    soundRow = (RelativeLayout) contentView.findViewById(R.id.setting_music);
    vibrateRow = (RelativeLayout) contentView.findViewById(R.id.setting_vibration);
    guideRow = (RelativeLayout) contentView.findViewById(R.id.setting_guide);

    // Get the icons and labels references
    soundText = (TextView) soundRow.findViewById(R.id.setting_music_label);
    // Each label and icon is looked up inside its own row.
    soundIcon = (ImageView) soundRow.findViewById(R.id.setting_music_ico);

    vibrateText = (TextView) vibrateRow.findViewById(R.id.setting_vibration_label);
    vibrateIcon = (ImageView) vibrateRow.findViewById(R.id.setting_vibration_ico);

    guideText = (TextView) guideRow.findViewById(R.id.setting_guide_label);
    guideIcon = (ImageView) guideRow.findViewById(R.id.setting_guide_ico);

    // prefs must be set here, because the row listeners read owner.prefs.
    prefs = AppUtils.getPreferences(context);

    // Get preferences state and set up UI including texts and icons.
    boolean sound = prefs.getBoolean("setsound", true);

    // "setsound" is the same key SoundDialog writes. A missing key reads as on, as in the
    // listeners.
    soundText.setText(sound ? R.string.sound_on : R.string.sound_off);
    soundIcon.setImageResource(sound ? R.drawable.soundon : R.drawable.soundoff);

    // A missing vibration key reads as on, the same default VibrateRowListener uses.
    boolean vibrate = prefs.getBoolean("setvibrator", true);

    vibrateText.setText(vibrate ? R.string.vibrator_on : R.string.vibrator_off);

    vibrateIcon.setImageResource(vibrate ? R.drawable.vibratoron : R.drawable.vibratoroff);
    // A missing guide key reads as on.
    boolean guide = prefs.getBoolean("setguide", true);

    guideText.setText(guide ? R.string.guide_on : R.string.guide_off);

    guideIcon.setImageResource(guide ? R.drawable.guide_on : R.drawable.guide_off);

    // Set listeners for each individual toggler.
    soundRow.setOnClickListener(new SoundRowListener(this));

    vibrateRow.setOnClickListener(new VibrateRowListener(this));

    guideRow.setOnClickListener(new GuideToggleListener(this));
  }

  /**
   * Shows a row's switch state: row 0 is sound, 1 vibration, 2 the guide.
   */
  static void updateRow(SettingsDialog dialog, boolean on, int row) {
    switch (row) {
      case 0:
        dialog.soundText.setText(on ? R.string.sound_on : R.string.sound_off);
        dialog.soundIcon.setImageResource(on ? R.drawable.soundon : R.drawable.soundoff);
        break;
      case 1:
        dialog.vibrateText.setText(on ? R.string.vibrator_on : R.string.vibrator_off);
        dialog.vibrateIcon.setImageResource(on ? R.drawable.vibratoron : R.drawable.vibratoroff);
        break;
      default:
        dialog.guideText.setText(on ? R.string.guide_on : R.string.guide_off);
        dialog.guideIcon.setImageResource(on ? R.drawable.guide_on : R.drawable.guide_off);
        break;
    }
  }

}
