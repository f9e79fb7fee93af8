package archer.client.dialog;

/**
 * 勾選狀態切換的訊息回傳
 */
public interface CheckCallback {
	/**
	 * 按鍵狀態切換後, 送出回傳訊號
	 * @param checked 勾選狀態
	 */
	void onToggle(boolean checked);
}
