/*
 * Builds a chat phrase list: the caller's phrases in order, then a few fixed phrases chosen by the
 * type passed to the constructor.
 */
package archer.client.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to build chat phrase list
 */
public final class PhraseList {

	private int type;
	private List<String> items;

	public PhraseList(int gameIdSlash) {
		type = gameIdSlash;
	}

	public final List<String> buildMessages(final String[] phrases) {
		// A new list is made on every call, so a list returned earlier is not changed by later
		// calls.
		items = new ArrayList<String>();
		// add the given phrases
		for (String present : phrases) {
			items.add(present);
		}
		// add game-specific list
		switch (type) {
		case 0:
			items.add("Móm mất rồi");
			items.add("Ăn chốt nào");
			items.add("Ù nhanh nào");
			break;
		case 2:
		case 3:
			items.add("Dám Tố Tất không?");
			items.add("Mậu thầu mà khè nhau ah?");
			items.add("Có giỏi thì theo đi");
			break;
		case 6:
			items.add("Dám Tố Tất không?");
			items.add("Có giỏi thì theo đi");
			items.add("Dọa nhau ah bồ tèo");
			break;
		case 17:
			items.add("Chơi Ù 4-11 đi");
			items.add("Đổi sang Luật nâng cao đi");
			items.add("Cái món này nó nghiệt lắm!");
			break;
		// Type 1 adds one phrase and falls into default; types without a case add nothing beyond
		// the caller's phrases.
		case 1:
			items.add("Đen thế, toàn 1 với 2");
		default:
			break;
		}
		return items;
	}
}
