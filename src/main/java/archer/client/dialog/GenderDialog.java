/*
 * A single-choice dialog: it checks the radio button at selectedIndex, and any later choice goes
 * through ChoiceChangeListener to the ChoiceCallback, which also closes the dialog.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import archer.client.R;

/**
 * 對話窗: 單選項目.
 */
public final class GenderDialog extends BaseDialog {

	/** 項目群組 */
	private RadioGroup radioGroup;

	/** 初始選擇項目 */
	private int selectedIndex;

	/** 回傳訊息 */
	ChoiceCallback listener;

	/**
	 * selectedIndex must be a valid child index of radioGroup1; getChildAt is used without a range
	 * check.
	 */
	public GenderDialog(Context context, int selectedIndex) {
		super(context, R.layout.choice_dialog);
		this.selectedIndex = selectedIndex;
	}

	@Override
	protected final void bindViews() {
		radioGroup = (RadioGroup)findViewById(R.id.radioGroup1);

		RadioButton selectedButton = (RadioButton)radioGroup.getChildAt(selectedIndex);
		selectedButton.setChecked(true);

		// The listener is attached after the initial check, so pre-selecting does not fire the
		// callback or close the dialog.
		radioGroup.setOnCheckedChangeListener(new ChoiceChangeListener(this));
	}

	/**
	 * 設定回傳訊息
	 * @param listener
	 */
	public final void setListener(ChoiceCallback listener) {
		this.listener = listener;
	}
}
