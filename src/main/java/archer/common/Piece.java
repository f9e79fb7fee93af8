/*
 * Models a Chinese-chess piece on a 9-column, 10-row board and checks whether it may move to a
 * square. A position code 0..31 sets the piece up: code % 16 indexes the kind, column and row
 * tables, and code / 16 is the side, with side 1 mirrored. canMoveTo takes a square index
 * row*9+col, as toIndex builds it, and a [col][row] board that holds position codes and negatives
 * for empty squares. It combines isAllowedSquare, the own-piece test and the per-kind pattern, and
 * uses isPathClear for straight lines.
 */
package archer.common;

public class Piece {
	/**
	 * Indexed by position % 16: kind 0 once, kinds 1 to 5 twice each, kind 6 five times.
	 */
	public static byte[] kindTable = new byte[] { 0, 1, 1, 2, 2, 3, 3, 4, 4,
			5, 5, 6, 6, 6, 6, 6 };
	public static byte[] colTable = new byte[] { 4, 3, 5, 2, 6, 0, 8, 1, 7, 1,
			7, 0, 2, 4, 6, 8 };
	public static byte[] rowTable = new byte[] { 0, 0, 0, 0, 0, 0, 0, 2, 2, 0,
			0, 3, 3, 3, 3, 3 };

	public byte kind;
	public byte side;
	public byte col;
	public byte row;
	public boolean moved;

	/**
	 * Maps a result code 0..7 to a Vietnamese message; other codes give the default text.
	 */
	public static String describeError(byte code) {
		switch (code) {
		case 0:
			return "Lỗi lộ mặt tướng";
		case 1:
			return "Lỗi mất tướng";
		case 2:
			return "Chiếu tướng";
		case 3:
			return "Chiếu hết";
		case 4:
			return "Lỗi đi lặp 3 lần";		
		case 5:
			return " hết thời gian";
		case 6:
			return " đầu hàng";
		case 7:
			return "Không được chiếu tướng 10 lần liên tục";		
		default:
			return "Lỗi không xác định";
		}
	}

	public Piece(int position) {
		this.kind = kindTable[position % 16];
		this.side = (byte) (position / 16);
		if (position < 16) {
			this.col = colTable[position % 16];
			this.row = rowTable[position % 16];
		} else {
			// Side 1 mirrors side 0 across the board: position 20 (index 4, kind 2) sits at column
			// 8-6=2, row 9-0=9.
			this.col = (byte) (8 - colTable[position % 16]);
			this.row = (byte) (9 - rowTable[position % 16]);
		}
		this.moved = false;
	}

	public static int sideBase(int side) {
		// Gives the first position code of a side: 0 for side 0, 16 for side 1.
		return side * 16;
	}

	public static byte toIndex(byte col, byte row) {
		return (byte) (row * 9 + col);
	}

	public boolean isAllowedSquare(byte col, byte row) {
		// general and advisors stay inside the palace
		if (this.kind == 0 || this.kind == 1) {
			// Entries side*9 to side*9+8 list the nine palace squares: columns 3..5 with rows 0..2
			// for side 0 and rows 7..9 for side 1.
			byte rows[] = new byte[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 9, 9, 9, 8, 8, 8, 7, 7, 7 };
			byte cols[] = new byte[] { 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5 };
			for (int i = 0; i < 9; i++)
				if (col == cols[side * 9 + i] && row == rows[side * 9 + i])
					return true;
			return false;
		}
		// elephants stay on their own side of the river
		if (this.kind == 2) {
			if (this.side == 0)
				return row < 5;
			else
				return row > 4;
		}
		return true;
	}

	private static boolean isPathClear(byte col1, byte row1, byte col2, byte row2, byte[][] table) {
		if (col1 == col2) {
			// Only squares strictly between the ends are checked, so adjacent squares always count
			// as clear, and a diagonal pair returns false.
			for (int row = Math.min(row1, row2) + 1; row <= Math.max(row1, row2) - 1; row++) {
				if (table[col1][row] >= 0)
					return false;
			}
			return true;
		}
		if (row1 == row2) {
			for (int col = Math.min(col1, col2) + 1; col <= Math.max(col1, col2) - 1; col++) {
				if (table[col][row1] >= 0)
					return false;
			}
			return true;
		}
		return false;
	}

	public final boolean canMoveTo(int position, byte[][] table2d) {
		// The 90 squares are indexes 0..89, with col = position % 9 and row = position / 9; 40 is
		// column 4, row 4.
		if (position < 0 || position > 89)
			return false;
		byte col2 = (byte) (position % 9);
		byte row2 = (byte) (position / 9);
		if (col2 == this.col && row2 == this.row)
			return false;
		if (!this.isAllowedSquare(col2, row2))
			return false;
		// A target holding a code of the same side (code / 16) is blocked, while an enemy piece
		// there is a capture.
		if (table2d[col2][row2] >= 0)
			if (table2d[col2][row2] / 16 == this.side)
				return false;
		switch (kind) {
		case 0: // general
		{
			byte col1 = this.col;
			byte row1 = this.row;
			if (col1 == col2)
				return Math.abs(row1 - row2) == 1;
			if (row1 == row2)
				return Math.abs(col1 - col2) == 1;
			return false;
		}
		case 1: // advisor
			// The product of the column and row steps is 1 only for a single diagonal step.
			return Math.abs((this.col - col2) * (this.row - row2)) == 1;
		case 2: // elephant
		{
			byte col1 = this.col;
			byte row1 = this.row;
			boolean ok = Math.abs(row1 - row2) == 2
					&& Math.abs(col1 - col2) == 2;
			if (!ok)
				return false;
			// The midpoint is the elephant's blocking square: from (2,0) to (4,2) it is (3,1).
			int blockingCol = (col1 + col2) / 2;
			int blockingRow = (row1 + row2) / 2;
			return table2d[blockingCol][blockingRow] < 0;
		}
		case 3: // chariot
			return isPathClear(this.col, this.row, col2, row2, table2d);
		case 4: // cannon
		{
			byte col1 = this.col;
			byte row1 = this.row;
			// The cannon moves to an empty square like a chariot, but captures only with exactly
			// one piece between. An occupied target off its row and column falls through to the
			// final false.
			if (table2d[col2][row2] < 0) {
				return isPathClear(col1, row1, col2, row2, table2d);
			}
			if (col1 == col2) {
				int pieceCount = 0;
				for (int r = Math.min(row1, row2) + 1; r <= Math.max(row1, row2) - 1; r++) {
					if (table2d[col1][r] >= 0)
						pieceCount++;
				}
				return pieceCount == 1;
			}
			if (row1 == row2) {
				int pieceCount = 0;
				for (int c = Math.min(col1, col2) + 1; c <= Math.max(col1, col2) - 1; c++) {
					if (table2d[c][row1] >= 0)
						pieceCount++;
				}
				return pieceCount == 1;
			}
		}
			break;
		case 5: // horse
		{
			byte col1 = this.col;
			byte row1 = this.row;
			// Eight L-shaped offsets, each blocked by the adjacent square in its two-step
			// direction: offset (-1,2) is blocked at (col, row+1).
			int[] dcol = new int[] { -1, 1, 2, 2, 1, -1, -2, -2 };
			int[] drow = new int[] { 2, 2, 1, -1, -2, -2, -1, 1 };
			int[] blockingDCol = new int[] { 0, 0, 1, 1, 0, 0, -1, -1 };
			int[] blockingDRow = new int[] { 1, 1, 0, 0, -1, -1, 0, 0 };
			for (int index = 0; index < dcol.length; index++) {
				if (col2 - col1 == dcol[index]
						&& row2 - row1 == drow[index]) {
					int blockingCol = col1 + blockingDCol[index];
					int blockingRow = row1 + blockingDRow[index];
					return (table2d[blockingCol][blockingRow] < 0);
				}
			}
		}
			break;
		case 6: // pawn
		{
			byte col1 = this.col;
			byte row1 = this.row;
			// Side 0 advances toward higher rows and may also step sideways from row 5 on. Side 1
			// mirrors this toward lower rows from row 4 down.
			if (this.side == 0) {
				if (col1 == col2 && row1 + 1 == row2)
					return true;
				if (row1 >= 5) {
					if (row1 == row2 && Math.abs(col1 - col2) == 1)
						return true;
				}
				return false;
			}
			if (col1 == col2 && row1 - 1 == row2)
				return true;
			if (row1 <= 4) {
				if (row1 == row2 && Math.abs(col1 - col2) == 1)
					return true;
			}
			return false;
		}

		default:
		}

		return false;
	}
	
}
