/*
 * Parses description lines into code entries and looks them up by code.
 */
package archer.client.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CodeTable {

	private List<CodeEntry> entries = null;
	/**
	 * A null or empty array leaves entries null, which findByCode treats as no match.
	 */
	public CodeTable(String[] descriptions){		
		if(descriptions == null || descriptions.length == 0)
			return;
		int len = descriptions.length;
		entries = new ArrayList<CodeEntry>();
		for(int i=0;i<len;i++){
			String entryStr = descriptions[i].trim();
			// The code is the fourth semicolon-separated field, and lines with fewer fields are
			// skipped. A field that is not a number in byte range throws NumberFormatException.
			String[] codeEntryParts = descriptions[i].split(";");
			if(codeEntryParts.length > 3){
				byte code = Byte.parseByte(codeEntryParts[3].trim());
				CodeEntry entry = new CodeEntry(code,entryStr);
				entries.add(entry);
			}
		}
	}
	
	/**
	 * Returns the first entry with the code, so a duplicate later in the list is never found.
	 */
	public final CodeEntry findByCode(byte code){
		if(entries == null || entries.size() == 0)
			return null;
		Iterator<CodeEntry> iterator=entries.iterator();
		while(iterator.hasNext()){
			CodeEntry item=iterator.next();
			if(item.getCode() == code)
				return item;
		}
		return null;
	}
	
}
