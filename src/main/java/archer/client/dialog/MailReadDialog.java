/*
 * A two-button dialog over a Record. The accepted flag picks the prompt, the title (record title
 * when set, joined items otherwise) and the primary label. The primary button reports 1 or 0 by
 * that flag and the secondary reports 2, each through ResultCallback before closing.
 */
package archer.client.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import archer.client.R;
import archer.client.utils.AppUtils;
import archer.common.Record;

/**
 * 對話窗: 確認或修改內容.
 */
public final class MailReadDialog extends ButtonDialog {

	/** 訊息內容 */
	private String text;

	private Record data;

	/** 回傳訊息 */
	ResultCallback listener;

	/** 是否為接受 */
	boolean accepted;

	private Context dialogContext;

	public MailReadDialog(Context context, DialogType type, Record data, boolean accepted, String text) {
		super(context, R.layout.confirm_dialog2, type);
		this.data = data;
		this.accepted = accepted;
		this.text = text;
		this.dialogContext = context;
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		TextView messageView = (TextView) findViewById(R.id.tiao_message);
		messageView.setText(accepted? AppUtils.getStringRes(dialogContext, R.string.lb_confirm_accept) : AppUtils.getStringRes(dialogContext, R.string.lb_confirm_refuse));
		TextView titleView = (TextView) findViewById(R.id.text_title);
		if (accepted) {
			titleView.setText(data.getTitle());
		} else {
			titleView.setText(data.joinItems());
		}
		String tipStr =data.getNickname();
		TextView tipView = (TextView) findViewById(R.id.text_tips);
		tipView.setText(tipStr);
		TextView msgText = (TextView) findViewById(R.id.text_message);
		// Lets a long message scroll inside the fixed-size window set by setupWindow.
		msgText.setMovementMethod(ScrollingMovementMethod.getInstance());
		msgText.setText(text);
		primaryButton.setText(accepted? R.string.lb_confirm_ok: R.string.lb_confirm_cancel);
		// Both buttons get their own listeners here; onConfirm stays empty because results go
		// through ResultCallback.
		primaryButton.setOnClickListener(new AcceptClickListener(this));
		secondaryButton.setText(R.string.lb_modify_content);
		secondaryButton.setOnClickListener(new DeclineClickListener(this));
	}

	/**
	 * 設定回傳訊息
	 * @param listener
	 */
	public final void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
		// 90% of screen width by 70% of height, e.g. 1080×1920 gives 972×1344.
		int screenWidth = (int) (AppUtils.getScreenSize(dialogContext)[0] * 0.9);
		int screenHeight = (int) (AppUtils.getScreenSize(dialogContext)[1] * 0.7);
		getWindow().setLayout(screenWidth, screenHeight);
	}

	@Override
	protected final void onConfirm() {
	}
}
