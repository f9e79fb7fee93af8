/*
 * A button dialog that writes one message string into the view with id message; subclasses such as
 * CheckDialog extend bindViews.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.TextView;

import archer.client.R;

/**
 * 對話窗: 顯示訊息與主要按鍵.
 */
public class MessageDialog extends ButtonDialog {

	/** 訊息內容 */
	private String message;

	/** 訊息視窗項目 */
	private TextView messageView;

	/**
	 * This form uses the given layout. The other passes title and tips to the base class instead
	 * of a layout id.
	 */
	public MessageDialog(Context context, int resId, DialogType type, String message) {
		super(context, resId, type);
		this.message = message;
	}

	public MessageDialog(Context context, DialogType type, String title, String tips, String message) {
		super(context, type, title, tips);
		this.message = message;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		messageView = (TextView) findViewById(R.id.message);
		messageView.setText(message);
	}

	@Override
	protected void onConfirm() {}
}
