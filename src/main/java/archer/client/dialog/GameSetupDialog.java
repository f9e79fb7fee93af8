/*
 * Edits a TableSettings: table name, a numeric limit and cards per hand. bindViews hides the card
 * choice in SOLO mode, reveals the 5- and 6-card buttons for TABLE6 tables, and pre-fills the
 * inputs from setup. onConfirm parses the inputs and writes them back into setup.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import archer.client.R;
import archer.client.match.TableSettings;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.TableType;
import archer.common.SeatClass;
import archer.common.StakeTable;

import org.game.net.client.GameClient;

/**
 * 創建遊戲規則的 DIALOG
 */
public final class GameSetupDialog extends ButtonDialog {

	/** 視窗項目: 房名輸入框 */
	private EditText nameInput;

	/** 視窗項目: 數值輸入框 */
	private EditText valueInput;

	/** 設定單選組 */
	private RadioGroup radioGroup;

	/** 桌子規則設定 */
	private TableSettings setup;

	public GameSetupDialog(Context context, DialogType type, TableSettings setup) {
		super(context, R.layout.table_dialog, type);
		this.setup = setup;
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		nameInput = (EditText)findViewById(R.id.table_name_input);
		valueInput = (EditText)findViewById(R.id.value_input);
		// The mode comes from the game client's current mode, so the same dialog lays out
		// differently per mode.
		SeatClass mode = StakeTable.typeOf(GameClient.getInstance().getMode());
		radioGroup = (RadioGroup)findViewById(R.id.radioGroup1);
		if (mode == SeatClass.SOLO) {
			radioGroup.setVisibility(View.GONE);
			findViewById(R.id.label_card).setVisibility(View.GONE);
		} else if (setup.getTableType() == TableType.TABLE6) {
			((RadioButton)findViewById(R.id.radio_5cards)).setVisibility(View.VISIBLE);
			((RadioButton)findViewById(R.id.radio_6cards)).setVisibility(View.VISIBLE);
		}
		if (setup != null) {
			valueInput.setText(String.valueOf(setup.getTableLimit()));
			if (setup.getTitle() != null) {
				nameInput.setText(setup.getTitle());
			}
			// Children are taken to be ordered from 2 cards upward, so index = cards − 2; for
			// example 4 cards checks child 2.
			int index = setup.getCardsPerHand() - 2;
			((RadioButton)radioGroup.getChildAt(index)).setChecked(true);
		}
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
		// 60% of screen width by 80% of height, e.g. 1920×1080 gives 1152×864.
		int screenWidth = (int) (AppUtils.getScreenSize(context)[0] * 0.6);
		int screenHeight = (int) (AppUtils.getScreenSize(context)[1] * 0.8);
		getWindow().setLayout(screenWidth, screenHeight);
	}

	@Override
	public final void onConfirm() {
		String title = nameInput.getText().toString();
		// The title is stored before the number is checked, so it is kept even when the number is
		// rejected.
		setup.setTitle(title == null ? null: title);
		// -1 stays when the text is empty or not an integer. Together with parsed negatives this
		// fails the count < 0 test; 0 is accepted.
		int count = -1;
		try {
			count = Integer.parseInt(valueInput.getText().toString());
		} catch (NumberFormatException e) {
		}
		if (count < 0) {
			MessageUtils.showResourceMessage(getContext(), R.string.number_error);
		} else {
			// The old limit moves into the player count before the new value replaces it. Swapping
			// the two lines would copy the new value into both; limit 100 with input 200 gives
			// player count 100 and limit 200.
			setup.setPlayerCount(setup.getTableLimit());
			setup.setTableLimit(count);
			// Defaults to 4, which also covers radio_4cards and the case where no button is
			// checked.
			int cards = 4;
			switch(radioGroup.getCheckedRadioButtonId()) {
			case R.id.radio_2cards:
				cards = 2;
				break;
			case R.id.radio_3cards:
				cards = 3;
				break;
			case R.id.radio_4cards:
				break;
			case R.id.radio_5cards:
				cards = 5;
				break;
			case R.id.radio_6cards:
				cards = 6;
				break;
			}
			setup.setCardsPerHand((byte) cards);
		}
	}

}
