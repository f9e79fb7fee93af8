/*
 * Enumerates the card and board games the program tells apart.
 */
package archer.common;

public enum GameType {
	DAI_GIA, NHIET_TINH, PHOM, BA_CAY, XITO, POKER, TLMN, XAM, LIENG, XI_DZACH, MAU_BINH,
	CHAN, COTUONG, COUP, BAU_CUA
}
