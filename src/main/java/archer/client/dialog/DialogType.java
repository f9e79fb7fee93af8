/*
 * Picks whether a ButtonDialog shows its cancel button or hides it.
 */
package archer.client.dialog;

public enum DialogType {
	Confirm, Information
}
