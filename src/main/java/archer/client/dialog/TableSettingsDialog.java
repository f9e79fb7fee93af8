package archer.client.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import archer.client.match.ScoreTableSettings;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.TableType;
import archer.client.widget.ChanCuocGa;
import archer.client.widget.ChanUType;
import archer.common.SeatClass;
import archer.common.StakeTable;
import talmelin.gamehd.R;
import org.game.net.client.GameClient;

/**
 * Table settings dialog.
 * 
 * Allows the player to specify table's settings.
 * 
 * 
 */
public final class TableSettingsDialog extends BaseDialog {
  /**
   * Table options object reference.
   */
  private ScoreTableSettings settings;

  /**
   * First screen view (Table info)
   */
  View panelOne;

  /**
   * Second screen view (Betting choices)
   */
  View panelTwo;

  /**
   * Third screen view ({@code U-type} settings)
   */
  View panelThree;

  /**
   * {@link SeatClass} game mode flag.
   */
  SeatClass gameMode;

  /**
   * Result listener object reference.
   */
  private ResultListener saveListener;

  /**
   * Table note input control.
   */
  private EditText noteInput;

  /**
   * Player count choice group.
   */
  private RadioGroup tableGroup;

  /**
   * Table maximum betting count input control.
   */
  private EditText maxTurn;

  /**
   * Tab click listener object reference.
   */
  private View.OnClickListener clickListener = new TabClickListener(this);

  /**
   * Localized context object reference.
   */
  private Context context;

  /**
   * TableSettingsDialog Constructor
   * 
   * Initializes table settings object and context reference
   * 
   * @param context
   * @param settings
   */
  public TableSettingsDialog(Context context, ScoreTableSettings settings) {
    // The field keeps the caller's context for inflating the panels and sizing the window.
    super(context, R.layout.dialog_table_config);
    this.context = context;
    this.settings = settings;
  }

  /**
   * Closes without touching settings.
   */
  protected void onCancel() {
    dismiss();
  }

  /**
   * Panel one fields are read only outside SOLO, because only then are they bound; in SOLO they
   * stay null.
   */
  protected void onSave() {
    if (gameMode != SeatClass.SOLO) {

      // Table note
      String note = noteInput.getText().toString();
      settings.setTitle(note == null ? null : note);

      // -1 stays when parsing fails, so empty or non-numeric input falls into the invalid branch
      // below.
      int turn = -1;

      try {
        turn = Integer.parseInt(maxTurn.getText().toString());
      } catch (NumberFormatException nfe) {

      }

      // On an invalid limit only a message is shown. Max turn and player count stay unchanged, but
      // the odds and flags below are still saved and the dialog still closes.
      if (turn < 0) {
        MessageUtils.showResourceMessage(getContext(), R.string.table_config_invalid_limiter);
      } else {
        // The old limit is recorded before it is overwritten.
        settings.setPreviousMaxTurn(settings.getMaxTurn());
        settings.setMaxTurn(turn);

        // Table's player count
        byte playerCount = 4;

        // With no button checked the ID is -1, so the default of 4 is kept.
        switch (tableGroup.getCheckedRadioButtonId()) {
          case R.id.tableTwo:
            playerCount = 2;
            break;
          case R.id.tableThree:
            playerCount = 3;
            break;
          case R.id.tableFour:
            playerCount = 4;
            break;
          case R.id.tableFive:
            playerCount = 5;
            break;
          case R.id.tableSix:
            playerCount = 6;
            break;
        }

        settings.setPlayerCount(playerCount);

      }

    }

    // Get odds options
    int tier = getChanValue(R.id.chan_U);

    int corner = getChanValue(R.id.chan_Uren);

    int straight = getChanValue(R.id.chan_Uxiu);

    int split = getChanValue(R.id.chan_Uha);

    // Get bet restriction flags
    boolean violationFlag = getChanFlag(R.id.lock_violation);

    boolean cutFlag = getChanFlag(R.id.lock_cut_multiple);

    // Odds are stored as the controls' selected indices, the same form setChanValue restores in
    // bindViews.
    settings.setFirstScore(tier);
    settings.setSecondScore(corner);
    settings.setThirdScore(straight);
    settings.setFourthScore(split);

    settings.setShuffled(violationFlag);
    // A checked lock_cut_multiple box means not allowed, so the flag is inverted here and again on
    // restore.
    settings.setActive(!cutFlag);

    // The listener hears of the confirm before the dialog closes.
    if (saveListener != null) {
      saveListener.onResult(ButtonDialog.confirmResult);
    }

    dismiss();
  }

  /**
   * Sets up the panels and restores the current settings into the UI components.
   */
  @Override
  protected void bindViews() {
    // Get the game mode
    gameMode = GameClient.getInstance().getCurrentRoom();

    // Get the content container view
    FrameLayout desktop = (FrameLayout) findViewById(R.id.desktop);

    // Inflate the first screen view
    panelOne = LayoutInflater.from(context).inflate(R.layout.game_config_panel_1, null);

    // Panel one is always added, only hidden in SOLO, so the three panels always exist.
    desktop.addView(panelOne);
    panelOne.setVisibility(gameMode == SeatClass.SOLO ? View.GONE : View.VISIBLE);

    // findViewById on the dialog finds these fields only because panelOne was attached to desktop
    // just above.
    if (gameMode != SeatClass.SOLO) {
      // Note
      noteInput = (EditText) findViewById(R.id.tableNote);

      // Maximum bets
      maxTurn = (EditText) findViewById(R.id.maxTurn);

      gameMode = GameClient.getInstance().getCurrentRoom();

      // Player count
      tableGroup = (RadioGroup) findViewById(R.id.tableGroup);

      if (gameMode == SeatClass.SOLO) {
        tableGroup.setVisibility(View.GONE);
        findViewById(R.id.tableGroupLabel).setVisibility(View.GONE);
      } else {
        // Six-seat tables show two more player count choices
        if (settings.getTableType() == TableType.TABLE6) {
          // The five and six player choices are shown only on TABLE6 tables.
          RadioButton tableFive = (RadioButton) findViewById(R.id.tableFive);
          tableFive.setVisibility(View.VISIBLE);

          RadioButton tableSix = (RadioButton) findViewById(R.id.tableSix);
          tableSix.setVisibility(View.VISIBLE);
        }
      }
    }

    // Toggle highlight state
    findViewById(gameMode == SeatClass.SOLO ? R.id.panel_setting_two : R.id.panel_setting_one).setBackgroundResource(R.drawable.poker_table_list_tab_active_bg);

    // Inflate the second screen view
    panelTwo = LayoutInflater.from(context).inflate(R.layout.game_config_panel_2, null);

    desktop.addView(panelTwo);

    // In SOLO panel two is the first one shown, because panel one is hidden.
    panelTwo.setVisibility(gameMode == SeatClass.SOLO ? View.VISIBLE : View.GONE);

    // Inflate the third screen view
    panelThree = LayoutInflater.from(context).inflate(R.layout.game_config_panel_3, null);

    desktop.addView(panelThree);

    // Panel three starts hidden in every mode.
    panelThree.setVisibility(View.GONE);

    // Buttons setup
    setupButton(R.id.panel_setting_one);

    // setupButton reads gameMode, so gameMode must be set before these calls.
    setupButton(R.id.panel_setting_two);

    setupButton(R.id.panel_setting_three);

    setupButton(R.id.table_save_setting);

    setupButton(R.id.table_cancel_setting);

    // Was the dialog passed with settings
    if (settings != null) {
      // maxTurn, noteInput and tableGroup exist only outside SOLO.
      if (gameMode != SeatClass.SOLO) {
        // Table turn count
        maxTurn.setText(String.valueOf(settings.getMaxTurn()));
        // Table note
        if (settings.getTitle() != null) {
          noteInput.setText(settings.getTitle());
        }

        // Player count
        int i = settings.getPlayerCount() - 2;

        // Check the button for the stored player count
        RadioButton btnTable = (RadioButton) tableGroup.getChildAt(i);

        // The child index is the player count minus 2; for example, 4 players checks child 2. The
        // group's buttons must be in ascending order from two.
        btnTable.setChecked(true);

      }

      // Restore bet options
      setChanValue(R.id.chan_U, settings.getFirstScore());

      setChanValue(R.id.chan_Uren, settings.getSecondScore());

      setChanValue(R.id.chan_Uxiu, settings.getThirdScore());

      setChanValue(R.id.chan_Uha, settings.getFourthScore());

      // Restore bet restriction flags
      setChanFlag(R.id.lock_violation, settings.isShuffled());

      // Stored as allowed and shown as locked, so the value is inverted.
      setChanFlag(R.id.lock_cut_multiple, !settings.isActive());
    }
  }

  /**
   * Sets listeners on UI control view.
   * 
   * @param viewId
   */
  private void setupButton(int viewId) {
    Button button = (Button) findViewById(viewId);

    // In SOLO the panel one tab is hidden, but it still gets the listener.
    if (gameMode == SeatClass.SOLO && viewId == R.id.panel_setting_one) {
      button.setVisibility(View.GONE);
    }

    button.setOnClickListener(clickListener);
  }

  /**
   * Gets the current odds selection for provided odds control.
   * 
   * @param controlId
   * 
   * @return
   */
  private int getChanValue(int controlId) {
    // Looks inside panelTwo, so bindViews must have inflated it first.
    ChanCuocGa chan = (ChanCuocGa) panelTwo.findViewById(controlId);
    return chan.getSelectedIndex();
  }

  /**
   * Sets the selected index on the provided {@link ChanCuocGa} control.
   * 
   * @param controlId
   * @param index
   */
  private void setChanValue(int controlId, int index) {
    ChanCuocGa chan = (ChanCuocGa) panelTwo.findViewById(controlId);
    chan.setSelectedIndex(index);
  }

  /**
   * Gets the current checked state for provided {@code U-type} bet restriction control.
   * 
   * @param controlId
   * 
   * @return
   */
  private boolean getChanFlag(int controlId) {
    // Looks inside panelThree, so bindViews must have inflated it first.
    ChanUType chan = (ChanUType) panelThree.findViewById(controlId);
    return chan.isChecked();
  }

  /**
   * Sets the checked state on the provided {@link ChanUType} control.
   * 
   * @param controlId
   * @param checkedState
   */
  private void setChanFlag(int controlId, boolean checkedState) {
    ChanUType chan = (ChanUType) panelThree.findViewById(controlId);
    chan.setChecked(checkedState);
  }

  /**
   * Sets window's bounds.
   */
  @Override
  public void setupWindow() {
    super.setupWindow();

    // The window is 60% by 80% of the screen; a 1280x800 screen gives 768x640, with fractions
    // truncated.
    int width = (int) (AppUtils.getScreenSize(context)[0] * 0.6);
    int height = (int) (AppUtils.getScreenSize(context)[1] * 0.8);

    getWindow().setLayout(width, height);
  }

  /**
   * Sets a listener on on Save action.
   * 
   * @param listener
   */
  public void setOnSaveListener(ResultListener listener) {
    this.saveListener = listener;
  }

}
