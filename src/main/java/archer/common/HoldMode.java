/*
 * Lists three hold modes; the constants carry no data or behaviour.
 */
package archer.common;

public enum HoldMode {
	InHand,
	Latest,
	TopWinning
}
