/*
 * Horizontal placement that TimedPopup.computeAlignment chooses relative to the anchor.
 */
package archer.client.dialog;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
