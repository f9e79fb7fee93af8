/*
 * Checks Piece.canMoveTo for the horse's blocked leg and the cannon's one-screen capture on a
 * board indexed [column][row], nine columns by ten rows, with -1 for an empty point and a piece
 * number elsewhere.
 */
package archer.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PieceTest {

	private static byte[][] emptyBoard() {
		byte[][] board = new byte[9][10];
		for (byte[] column : board)
			Arrays.fill(column, (byte) -1);
		return board;
	}

	@Test
	public void horseIsBlockedByTheSquareBesideIt() {
		Piece horse = new Piece(9); // side 0 horse at col 1, row 0
		byte[][] board = emptyBoard();
		int target = Piece.toIndex((byte) 2, (byte) 2);
		assertTrue(horse.canMoveTo(target, board));
		// (1,1) lies next to the horse on the way to (2,2); filling it blocks that jump.
		board[1][1] = 12;
		assertFalse(horse.canMoveTo(target, board));
		// The jump to (3,1) passes (2,0), still empty, so it stays legal.
		assertTrue(horse.canMoveTo(Piece.toIndex((byte) 3, (byte) 1), board));
	}

	@Test
	public void cannonCapturesOverExactlyOneScreen() {
		Piece cannon = new Piece(7); // side 0 cannon at col 1, row 2
		byte[][] board = emptyBoard();
		board[1][9] = 25; // a side 1 piece
		int target = Piece.toIndex((byte) 1, (byte) 9);
		// With nothing between rows 2 and 9 the cannon has no screen, so it cannot capture.
		assertFalse(cannon.canMoveTo(target, board));
		board[1][5] = 20;
		assertTrue(cannon.canMoveTo(target, board));
		// Past its screen the cannon may not slide to an empty point either.
		assertFalse(cannon.canMoveTo(Piece.toIndex((byte) 1, (byte) 7), board));
		board[1][7] = 3;
		assertFalse(cannon.canMoveTo(target, board));
		// a side 0 piece is never a target
		board[1][9] = 2;
		board[1][7] = -1;
		assertFalse(cannon.canMoveTo(target, board));
	}
}
