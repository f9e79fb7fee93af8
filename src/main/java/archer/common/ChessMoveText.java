/*
 * Maps a numeric move-rule code to a fixed Vietnamese description, one switch case per code. Codes
 * 7 and 19, and any code below 1 or above 22, have no case.
 */
package archer.common;

public final class ChessMoveText {
	public static String describeMove(int type) {
		// The fallback text is set first, so any code without a case, such as 7, 19 or a negative
		// value, returns it unchanged.
		String result = "không xác định";
		switch (type) {
		case 1:
			result = "ăn treo tranh";
			break;
		case 2:
			result = "chíu được nhưng lại ăn thường";
			break;
		case 3:
			result = "lấy cạ có sẵn để ăn cạ";
			break;
		case 4:
			result = "ăn cạ chuyển chờ";
			break;
		case 5:
			result = "lấy quân trong chắn để ăn cạ";
			break;
		case 6:
			result = "bỏ chắn ăn chắn hoặc cạ";
			break;
		case 8:
			result = "bỏ cạ ăn cạ";
			break;
		case 9:
			result = "bỏ chắn đánh chắn";
			break;
		case 10:
			result = "đã đánh cạ rồi lại ăn cạ";
			break;
		case 11:
			result = "xé cạ ăn cạ";
			break;
		case 12:
			result = "đánh rồi ăn lại đúng cây đó";
			break;
		case 13:
			result = "đánh cả 2 cây trong chắn";
			break;
		case 14:
			result = "ăn rồi đánh lại đúng cây đó";
			break;
		case 15:
			result = "ăn cạ rồi ăn chắn cùng hàng";
			break;
		case 16:
			result = "đã ăn cạ rồi lại đánh cạ";
			break;
		case 17:
			result = "ăn cạ đánh con cùng hàng";
			break;
		case 18:
			result = "ăn lại quân mình trả cửa";
			break;
		case 20:
			result = "không tìm thấy quân đánh";
			break;
		case 21:
			result = "ăn bài không tạo thành cạ hoặc chắn";
			break;
		case 22:
			result = "chờ chi rộng";
			break;
		}
		return result;
	}
}
