package archer.client.dialog;

/**
 * 選項選擇完畢的的訊息回傳
 */
public interface ChoiceCallback {
	/**
	 * 選項選擇完畢後, 送出回傳訊號
	 * @param ratio 選項
	 */
	void onClick(int ratio);
}
