/*
 * Table settings with a card-flip mode that converts to and from a one-byte code.
 */
package archer.client.match;

import archer.client.utils.TableType;

public final class TableOptions extends TableSettings {
	
	private CardFlipMode flipMode = CardFlipMode.KhongLat;
	
	public TableOptions(TableType tableType) {
		super(tableType);
	}
	
	public final CardFlipMode getFlipMode() {
		return flipMode;
	}
	public final void setFlipMode(CardFlipMode flipMode) {
		this.flipMode = flipMode;
	}
	
	/**
	 * Only 0 maps to KhongLat; any other byte, such as 1 or -1, gives LatQuanAn, so a round trip
	 * through getFlipModeCode turns it into 1.
	 */
	public final void setFlipModeByCode(byte code){
		if(code == (byte)0)
			flipMode = CardFlipMode.KhongLat;
		else
			flipMode = CardFlipMode.LatQuanAn;
	}
	
	public final byte getFlipModeCode() {
		return flipMode == CardFlipMode.KhongLat?(byte)0:(byte)1;
	}
	
}
