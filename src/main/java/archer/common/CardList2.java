package archer.common;

import java.util.ArrayList;

/**
 * Danh sách quân bài của các game dạng tới trắng
 *
 */
public class CardList2 extends ArrayList<Card> {
	
	public static int CARD_COUNT = 20;
	
	/**
	 * Both tables hold 20 entries, one per position, matching CARD_COUNT.
	 */
	public static int[] counts = new int[]{
		2,
		3,
		3,
		4,
		5,
		4, 7, 8, 6,
		3, 3, 3, 3, 3, 3, 3,
		12, 12,
		20, 20,
	};
	
	public static int[] strengths = new int[]{
		0,
		1,
		1,
		1,
		2,
		1, 4, 5, 3,
		1, 1, 1, 1, 1,  1, 1,
		9, 9,
		17,17,
	};
	
	public static String getCardName(int card) {
		switch (card) {
		case 1:
			return "Chì";
		case 2:
			return "Thông";
		case 3:
			return "Tôm";
		case 4:
			return "Lèo";
		case 5:
			return "Bạch Thủ";
		case 6:
			return "Bạch Định";
		case 7: 
			return "Tám Đỏ";
		case 8:
			return "Bạch Thủ Chi";
		case 9:
			return "Có chíu";
		case 10:
			return "Thiên Khai";
		case 11:
			return "Ăn Bòn";
		case 12:
			return "Thiên Ù";
		case 13: 
			return "Địa Ù";
		case 14:
			return "Chíu Ù";
		case 15:
			return "Ù Bòn";
		case 16:
			return "Thập Thành";
		case 17:
			return "Kính Tứ Chi";
		case 18:
			return "Hoa Rơi Cửa Phật";
		case 19:
			return "Cá Lội Sân Đình";
		// Any value outside 1..19, including 0, gets this name.
		default:
			return "Xuông";
		}
	}
	
	/**
	 * Tìm một quân bài trong danh sách, trả về null nếu không tìm được
	 * @param rank Điểm của quân bài cần tìm
	 * @param suit Chất của quân bài cần tìm
	 */
	public final Card findCard(byte rank, byte suit){
		// Returns the first match when the list holds duplicates.
		for (int i = 0; i < size(); i++) {
			if (get(i).matches(rank, suit))
				return get(i);
		}
		return null;
	}
	
	/**
	 * Keeps the list ascending by rank, then suit; a card equal to one already present goes in
	 * front of it.
	 */
	public void insertSorted(Card card) {
		for (int i = 0; i < size(); i++) {
			if (get(i).compareWith(card.rank, card.suit) >= 0) {
				add(i, card);
				return;
			}
		}
		add(card);
	}
}
