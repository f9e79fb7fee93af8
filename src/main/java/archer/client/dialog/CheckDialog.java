/*
 * A message dialog that also shows a check box whose toggles go to a CheckCallback; confirming
 * adds nothing of its own.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import archer.client.R;

/**
 * 對話窗: 顯示訊息, 確定按鍵與狀態勾選.
 */
public final class CheckDialog extends MessageDialog {

	/** 回傳訊息 */
	CheckCallback listener;

	/** 是否要顯示勾選鈕 */
	private boolean showCheckBox = false;

	public CheckDialog(Context context, DialogType type, String message) {
		super(context, R.layout.message_dialog, type, message);
		// The only constructor sets this to true, so bindViews reveals the box and wires
		// CheckChangeListener for every instance.
		showCheckBox = true;
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		if (showCheckBox) {
			CheckBox box = (CheckBox) findViewById(R.id.check_toggle);
			box.setVisibility(View.VISIBLE);
			box.setOnCheckedChangeListener(new CheckChangeListener(this));
		}
	}

	/**
	 * 設定回傳訊息
	 * @param listener
	 */
	public final void setListener(CheckCallback listener) {
		this.listener = listener;
	}

	/**
	 * Empty: the check state reaches callers only through the CheckCallback on each toggle.
	 */
	@Override
	protected final void onConfirm() {
	}
}
