package archer.client.dialog;

/**
 * 對話窗按鍵選擇的回傳訊息.
 */
public interface ButtonCallback {

	/**
	 * 對話窗選擇後, 回傳結果.
	 * @param button
	 *     0=第一鈕, 1=第二鈕
	 */
	void onPressed(int button);
}
