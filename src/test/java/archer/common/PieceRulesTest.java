package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The moves Piece allows the general, advisors, elephants and pawns, and GeneralPiece's revealed pieces. */
public class PieceRulesTest {

	private static byte[][] emptyBoard() {
		byte[][] board = new byte[9][10];
		for (byte[] column : board)
			Arrays.fill(column, (byte) -1);
		return board;
	}

	private static int at(int col, int row) {
		return Piece.toIndex((byte) col, (byte) row);
	}

	@Test
	public void generalAndAdvisorsStayInThePalace() {
		Piece general = new Piece(0); // side 0 at col 4, row 0
		byte[][] board = emptyBoard();
		assertTrue(general.canMoveTo(at(4, 1), board));
		assertTrue(general.canMoveTo(at(3, 0), board));
		assertFalse(general.canMoveTo(at(3, 1), board)); // no diagonal
		general.col = 3;
		assertFalse(general.canMoveTo(at(2, 0), board)); // out of the palace

		Piece advisor = new Piece(1); // side 0 at col 3, row 0
		assertTrue(advisor.canMoveTo(at(4, 1), board));
		assertFalse(advisor.canMoveTo(at(3, 1), board)); // not diagonal
		advisor.col = 4;
		advisor.row = 1;
		assertTrue(advisor.canMoveTo(at(5, 2), board));
		assertFalse(new Piece(17).canMoveTo(at(2, 8), board)); // side 1's advisor at col 5, row 9 stays in its palace
	}

	@Test
	public void elephantNeedsAnEmptyEyeAndStaysOnItsSideOfTheRiver() {
		Piece elephant = new Piece(3); // side 0 at col 2, row 0
		byte[][] board = emptyBoard();
		assertTrue(elephant.canMoveTo(at(4, 2), board));
		board[3][1] = 20;
		assertFalse(elephant.canMoveTo(at(4, 2), board));
		elephant.row = 4;
		assertFalse(elephant.canMoveTo(at(4, 6), board)); // across the river
		assertTrue(elephant.canMoveTo(at(0, 2), board));
	}

	@Test
	public void pawnGoesSidewaysOnlyPastTheRiver() {
		Piece pawn = new Piece(11); // side 0 at col 0, row 3
		byte[][] board = emptyBoard();
		assertTrue(pawn.canMoveTo(at(0, 4), board));
		assertFalse(pawn.canMoveTo(at(1, 3), board));
		assertFalse(pawn.canMoveTo(at(0, 2), board)); // never back
		pawn.row = 5;
		assertTrue(pawn.canMoveTo(at(1, 5), board));
		Piece other = new Piece(27); // side 1 at col 8, row 6, moving down
		assertTrue(other.canMoveTo(at(8, 5), board));
		assertFalse(other.canMoveTo(at(7, 6), board));
	}

	@Test
	public void chariotStopsAtTheFirstPieceAndTakesOnlyTheOtherSide() {
		Piece chariot = new Piece(5); // side 0 at col 0, row 0
		byte[][] board = emptyBoard();
		board[0][6] = 27;
		assertTrue(chariot.canMoveTo(at(0, 6), board));
		assertFalse(chariot.canMoveTo(at(0, 7), board));
		board[0][6] = 12;
		assertFalse(chariot.canMoveTo(at(0, 6), board));
		assertFalse(chariot.canMoveTo(at(1, 1), board));
	}

	@Test
	public void aRevealedPieceIgnoresThePalaceAndTheRiverButAFaceDownOneDoesNot() {
		byte[][] board = emptyBoard();
		GeneralPiece advisor = new GeneralPiece(1); // at col 3, row 0
		assertFalse(advisor.general);
		assertFalse(advisor.canMoveTo(at(2, 1), board));
		advisor.general = true; // revealed
		assertTrue(advisor.canMoveTo(at(2, 1), board));
		GeneralPiece elephant = new GeneralPiece(3);
		elephant.general = true;
		elephant.row = 4;
		assertTrue(elephant.canMoveTo(at(4, 6), board));
		GeneralPiece general = new GeneralPiece(0);
		assertTrue(general.general);
		general.col = 3;
		assertFalse(general.canMoveTo(at(2, 0), board)); // the general itself keeps to the palace
	}

	@Test
	public void errorsHaveTheirTexts() {
		assertEquals("Chiếu tướng", Piece.describeError((byte) 2));
		assertEquals("Lỗi không xác định", Piece.describeError((byte) 9));
		assertEquals(16, Piece.sideBase(1));
		assertEquals(85, Piece.toIndex((byte) 4, (byte) 9));
	}
}
