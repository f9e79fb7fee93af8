/*
 * Five table classes; StakeTable.typeOf maps a stake byte to one.
 */
package archer.common;

public enum SeatClass {
	BINH_DAN,
	DAI_GIA,
	VIP,
	SOLO,
	RANDOM
}
