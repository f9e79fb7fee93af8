package archer.client.dialog;

/**
 * Emoticon selection callback interface
 * 
 * 
 */
public interface EmoticonSelectListener {
	/**
	 * Invoked when selection is made
	 * 
	 * @param op the selected value
	 */
	void onClick(int op);
}
