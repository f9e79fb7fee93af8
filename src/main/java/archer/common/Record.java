/*
 * Named entity that also carries a title, a list of string items and a ReadStatus owner. joinItems
 * and splitItems convert between the list and a semicolon-separated string.
 */
package archer.common;

import archer.common.game.ReadStatus;
import java.util.ArrayList;
import java.util.List;

public final class Record extends NamedEntity {

	private String title;
	private List<String> items;
	private ReadStatus owner;
	
	public Record(String title, String content){
		super(title, content);		
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setItems(List<String> items) {
		this.items = items;
	}
	
	public final String joinItems() {
		StringBuilder sb = new StringBuilder();
		// Requires items to be set and non-empty, since get(0) runs unconditionally; [a, b] gives
		// "a;b".
		sb.append(items.get(0));
		for (int i = 1; i < items.size(); i++)
			sb.append(";" + items.get(i));
		return sb.toString();
	}

	public static List<String> splitItems(String contentString) {
		List<String> result = new ArrayList<String>();
		if (contentString != null && contentString.length() != 0) {			
			// split drops trailing empty parts, so "a;;b;" gives [a, "", b], and items that
			// contain ";" do not survive a round trip.
			String[] parts = contentString.split(";");
			for (String part : parts)
				result.add(part);
		}
		return result;
	}

	public final ReadStatus getOwner() {
		return owner;
	}

	public final void setOwner(ReadStatus owner) {
		this.owner = owner;
	}
}
