/*
 * Maps a stake byte to a seat class by ascending ranges, and prices each class.
 */
package archer.common;

public final class StakeTable {

	public static SeatClass typeOf(byte stake) {
		if (stake <= 30)  return SeatClass.BINH_DAN;
		if (stake <= 35)  return SeatClass.DAI_GIA;
		if (stake <= 40)  return SeatClass.VIP;
		if (stake <= 80)  return SeatClass.SOLO;
		if (stake <= 120) return SeatClass.RANDOM;
		return SeatClass.BINH_DAN;
	}

	public static int entryCost(SeatClass type) {
		// The whole switch result is multiplied by four: VIP costs 60000, and SOLO and RANDOM fall
		// to the default, 200.
		return switch (type) {
			case BINH_DAN -> 50;
			case DAI_GIA -> 10000;
			case VIP -> 15000;
			default -> 50;
		} * 4;
	}
}
