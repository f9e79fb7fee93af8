/*
 * Receives ButtonDialog.confirmResult (0) or cancelResult (1) when a button is clicked.
 */
package archer.client.dialog;

public interface ResultListener {
	void onResult(int result);
}
