/*
 * Piece that records at construction whether its kind is 0. It skips Piece's square check only
 * while that flag is set and kind has since changed.
 */
package archer.common;

public final class GeneralPiece extends Piece {

	public boolean general;
	
	public GeneralPiece(int i){
		super(i);
		if (kind == 0)
			general = true;
		else
			general = false;
	}
	
	@Override
	public final boolean isAllowedSquare(byte col, byte row){
		if (general && kind != 0)
			return true;
		return super.isAllowedSquare(col, row);
	}
}
