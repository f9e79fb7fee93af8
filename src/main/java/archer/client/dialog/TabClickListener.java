/*
 * Handles the tab and action buttons of TableSettingsDialog. A tab click shows its panel, hides
 * the other two, marks the clicked tab active and resets the other tabs to the normal background.
 * Save and cancel go to onSave and onCancel.
 */
package archer.client.dialog;

import android.view.View;

import archer.common.SeatClass;
import talmelin.gamehd.R;

/**
 * Tab click listeners
 * 
 * 
 */
final class TabClickListener implements View.OnClickListener {
  /**
   * Reference to TableSettingsDialog object
   */
  final TableSettingsDialog owner;

  /**
   * Constructor
   * 
   * @param owner
   */
  TabClickListener(TableSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.panel_setting_one:
        owner.panelOne.setVisibility(View.VISIBLE);
        owner.panelTwo.setVisibility(View.GONE);
        owner.panelThree.setVisibility(View.GONE);

        // Toggle highlight
        v.setBackgroundResource(R.drawable.poker_table_list_tab_active_bg);
        owner.findViewById(R.id.panel_setting_two).setBackgroundResource(R.drawable.poker_table_list_tab_bg);
        owner.findViewById(R.id.panel_setting_three).setBackgroundResource(R.drawable.poker_table_list_tab_bg);
        break;
      case R.id.panel_setting_two:
        owner.panelTwo.setVisibility(View.VISIBLE);
        owner.panelOne.setVisibility(View.GONE);
        owner.panelThree.setVisibility(View.GONE);

        // Toggle highlight
        v.setBackgroundResource(R.drawable.poker_table_list_tab_active_bg);
        // In SOLO mode setupButton hides the first tab button, so its background is left alone;
        // for example, in SOLO a click on tab two only resets tab three.
        if (owner.gameMode != SeatClass.SOLO)
          owner.findViewById(R.id.panel_setting_one).setBackgroundResource(R.drawable.poker_table_list_tab_bg);
        owner.findViewById(R.id.panel_setting_three).setBackgroundResource(R.drawable.poker_table_list_tab_bg);
        break;
      case R.id.panel_setting_three:
        owner.panelThree.setVisibility(View.VISIBLE);
        owner.panelTwo.setVisibility(View.GONE);
        owner.panelOne.setVisibility(View.GONE);

        // Toggle highlight
        v.setBackgroundResource(R.drawable.poker_table_list_tab_active_bg);

        if (owner.gameMode != SeatClass.SOLO) {
          owner.findViewById(R.id.panel_setting_one).setBackgroundResource(R.drawable.poker_table_list_tab_bg);
        }
        owner.findViewById(R.id.panel_setting_two).setBackgroundResource(R.drawable.poker_table_list_tab_bg);
        break;
      // onSave reads values from panels two and three whichever panel is visible, because all
      // three stay attached to the container and are only hidden.
      case R.id.table_save_setting:
        owner.onSave();
        break;
      case R.id.table_cancel_setting:
        owner.onCancel();
        break;
    }
  }

}
