package archer.client.dialog;

/**
 * 對話窗動作選擇完畢的的訊息回傳
 */
public interface ResultCallback {
	/**
	 * 對話窗選擇完畢後, 送出回傳訊號
	 * @param result
	 */
	void onResult(int result);
}
