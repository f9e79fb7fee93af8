/*
 * Pairs a byte code with the full, trimmed description line it was parsed from; both are fixed at
 * construction.
 */
package archer.client.utils;

public final class CodeEntry {
	
	private byte code;
	private String text;
	
	public CodeEntry(byte code,String text){
		this.code = code;
		this.text = text;
	}

	public final byte getCode() {
		return code;
	}

	public final String getText() {
		return text;
	}
	
	
	
	

}
