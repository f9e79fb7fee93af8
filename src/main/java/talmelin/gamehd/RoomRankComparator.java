/*
 * Orders room entries by ascending width, returning -1, 0 or 1; e.g. widths 3 and 7 give -1, and 7
 * and 7 give 0.
 */
package talmelin.gamehd;

import java.util.Comparator;

import archer.client.match.Dimensions;

final class RoomRankComparator implements Comparator {

	final RoomListActivity activity;

	RoomRankComparator(RoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object r1, Object r2) {
		int result = 0;
		// The list must hold only Dimensions objects, or these casts throw ClassCastException.
		Dimensions de1 = (Dimensions) r1;
		Dimensions de2 = (Dimensions) r2;
		if (de1.getWidth() < de2.getWidth()) {
			result = -1;
		} else {
			if (de1.getWidth() == de2.getWidth()) {
				result = 0;
			} else {
				result = 1;
			}
		}
		return result;
	}

}
