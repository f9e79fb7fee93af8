/*
 * A button dialog with a label and one text field. On confirm, the field's text is copied into
 * value for callers to read with getValue.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import archer.client.R;

/**
 * 對話窗: 輸入字串內容.
 */
public class InputDialog extends ButtonDialog {

	/** 輸入字串內容 */
	protected String value;

	/** 提示字串 */
	private String labelText;

	/** 字串提示視窗項目 */
	protected TextView label;

	/** 文字輸入框 */
	protected EditText input;

	/** 輸入文字型態 */
	private int inputType;

	/**
	 * inputType is passed to EditText.setInputType, so it takes Android InputType flags.
	 */
	public InputDialog(Context context, int resId, DialogType type, int inputType, String labelText) {
		super(context, resId, type);
		this.inputType = inputType;
		this.labelText = labelText;
	}

	/**
	 * Subclasses overriding this must call super so label and input get bound.
	 */
	@Override
	protected void bindViews() {
		super.bindViews();
		label = (TextView) findViewById(R.id.message);
		label.setText(labelText);
		input = (EditText) findViewById(R.id.input_edit);
		input.setInputType(inputType);
	}

	/**
	 * @return 輸入的字串內容
	 */
	public final String getValue() {
		// Null until onConfirm has run; after that it holds the text as it was at confirm time.
		return value;
	}

	@Override
	protected final void onConfirm() {
		value = input.getText().toString();
	}

}
