package archer.client.dialog;

/**
 * Callback interface for listening to an integer value
 * 
 * 
 */
public interface ValueListener {
	/**
	 * Callback method
	 * 
	 * @param value
	 */
	void onValueChanged(int value);
}
