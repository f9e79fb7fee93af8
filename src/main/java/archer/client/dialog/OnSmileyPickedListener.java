package archer.client.dialog;

/**
 * Callback for smiley picked notification
 */
public interface OnSmileyPickedListener {

	/**
	 * Called when user selected a smiley
	 * 
	 * @param smileyResId selected smiley index
	 */
	public void onSmileyPicked(int smileyResId);
}
