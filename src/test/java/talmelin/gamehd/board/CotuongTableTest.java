package talmelin.gamehd.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static talmelin.gamehd.StandIns.await;

import java.util.Collections;

import org.anddev.andengine.e.a.a_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import archer.client.board.BoardScene;
import archer.client.board.PieceSprite;
import archer.client.d.basic.BasicGame;
import standin.BoardReplies;
import standin.GameServer;
import talmelin.gamehd.CotuongTableActivity;
import talmelin.gamehd.StandIns;

/** A Co Tuong table as the table list opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class CotuongTableTest {
	private StandIns standIns;
	private CotuongTableActivity table;
	private BasicGame board;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		BoardReplies.MOVES.clear();
		BoardReplies.ACTIONS.clear();
		standIns = new StandIns();
		GameServer.Account me = standIns.joinTable("tester", 19);
		standIns.seatAnother(me);
		table = standIns.open(CotuongTableActivity.class);
		board = (BasicGame) table.engine.getScene();
		await("no seat list", () -> board.getLocalPlayer() != null && board.getSlot(1) != null);
	}

	@After
	public void leave() throws Exception {
		// The seats' clocks tick on the shared timer: they stop with the run.
		board.clearHighlights();
		standIns.close();
	}

	/** A finger down and up on a square of the board as drawn. */
	static void touch(BaseGameActivity table, int column, int row) {
		float x = BoardScene.columnX(column);
		float y = BoardScene.rowY(row);
		table.engine.onSceneTouchEvent(new a_2(x, y, 0));
		table.engine.onSceneTouchEvent(new a_2(x, y, 1));
		ShadowLooper.idleMainLooper();
	}

	/** The stake set all in ("Cược tất") and the game started ("Bắt đầu"), each by a touch on its button over the board. */
	static void startAGame(BaseGameActivity table, BoardScene board) {
		StandIns.tap(table, StandIns.settled(board.timerC, "Cược tất"));
		StandIns.tap(table, StandIns.settled(board.timerA, "Bắt đầu"));
		// With the other player in, the game starts and this seat moves first.
		await("the game did not start", () -> board.getPlayerCount() == 2 && board.pendingIndex == 0 && board.localSide == 0);
	}

	@Test
	public void aLegalMoveIsSentWithItsSquaresAndComesBackAMoveThePieceRulesRefuseIsNot() throws Exception {
		startAGame(table, board);

		// A piece of this side with a square the rules allow.
		int piece = -1;
		int target = -1;
		for (int i = 0; i < 16 && target < 0; i++) {
			PieceSprite sprite = board.pieces[i];
			touch(table, sprite.gridX, sprite.gridY);
			assertEquals(i, board.selectedIndex);
			for (int square = 0; square < 90 && target < 0; square++) {
				if (board.targets[square]) {
					piece = i;
					target = square;
				}
			}
		}
		assertTrue("no piece can move", target >= 0);
		PieceSprite moved = board.pieces[piece];
		byte fromColumn = moved.gridX;
		byte fromRow = moved.gridY;

		// An empty square the rules refuse: nothing is sent.
		int refused = -1;
		for (int square = 0; square < 90 && refused < 0; square++) {
			if (!board.targets[square] && !occupied(square % 9, square / 9)) {
				refused = square;
			}
		}
		touch(table, refused % 9, refused / 9);
		Thread.sleep(300);
		assertEquals(Collections.emptyList(), BoardReplies.MOVES);
		assertEquals(piece, board.selectedIndex);

		// The legal square goes out as from and to, and the move comes back onto the board.
		int column = target % 9;
		int row = target / 9;
		touch(table, column, row);
		// Once the piece is there the turn passes to the other side.
		await("the move did not come back", () -> moved.gridX == column && moved.gridY == row && board.localSide == 1);
		assertEquals(Collections.singletonList(fromColumn + "," + fromRow + "," + target % 9 + "," + target / 9), BoardReplies.MOVES);
	}

	@Test
	public void resigningAnsweredHuySendsNothingAndDongYResigns() throws Exception {
		startAGame(table, board);
		StandIns.tap(table, board.sideButtonA);
		StandIns.answer("Bạn chắc chắn muốn chịu thua ?", "Hủy");
		await("the resign button stays locked", () -> !board.sideButtonA.locked);
		StandIns.tap(table, board.sideButtonA);
		StandIns.answer("Bạn chắc chắn muốn chịu thua ?", "Đồng ý");
		// The game ends once the resignation is in: the answer before it sent nothing.
		await("the game did not end", () -> board.getPlayerCount() != 2);
		assertEquals(Collections.singletonList((byte) 3), BoardReplies.ACTIONS);
		// "Tiếp tục" brings the table back to waiting, each clock showing the seconds a move again.
		StandIns.tap(table, StandIns.settled(board.timerA, "Tiếp tục"));
		await("the clocks do not show a move's seconds", () -> board.getSlot(0).secondsLeft == BoardReplies.MOVE_SECONDS
				&& board.getSlot(1).secondsLeft == BoardReplies.MOVE_SECONDS);
	}

	@Test
	public void afterAResultTheSeatTogglesOutAndBackInAndAGameStartedThenIsPlayed() throws Exception {
		// the button that sits the seat back in reads "Tạm dừng" at Co Tuong
		resignAndToggleOutAndBackIn(table, board, "Tạm dừng");
		startAGame(table, board);
		moveAPiece(table, board);
		assertFalse("the card tables' start is on the board", StandIns.startShown(board));
	}

	/**
	 * A game started and resigned; then "Sẵn sàng" takes the seat out of its slot (state 2) and the
	 * button in its place, labelled backIn, sits it back in, where it is offered the stake and the start again.
	 */
	static void resignAndToggleOutAndBackIn(BaseGameActivity table, BoardScene board, String backIn) {
		startAGame(table, board);
		StandIns.tap(table, board.sideButtonA);
		StandIns.answer("Bạn chắc chắn muốn chịu thua ?", "Đồng ý");
		await("the game did not end", () -> board.getPlayerCount() == 100);
		StandIns.tap(table, StandIns.settled(board.timerB, "Sẵn sàng"));
		await("the seat did not leave its slot", () -> board.getLocalPlayer() != null && board.getLocalPlayer().getSeatIndex() < 0
				&& board.getLocalPlayer().state == 2);
		StandIns.tap(table, StandIns.settled(board.timerB, backIn));
		await("the seat did not come back", () -> board.getLocalPlayer().getSeatIndex() == 0 && board.getLocalPlayer().slot == 0);
		StandIns.settled(board.timerB, "Mức cược");
		StandIns.settled(board.timerC, "Cược tất");
		StandIns.settled(board.timerA, "Bắt đầu");
		assertFalse("the card tables' start is on the board", StandIns.startShown(board));
	}

	/** The first piece of this side with a square the rules allow is moved there: the move goes out and comes back onto the board. */
	static void moveAPiece(BaseGameActivity table, BoardScene board) {
		for (int i = 0; i < 16; i++) {
			PieceSprite sprite = board.pieces[i];
			touch(table, sprite.gridX, sprite.gridY);
			for (int square = 0; square < 90; square++) {
				if (board.targets[square]) {
					String from = sprite.gridX + "," + sprite.gridY;
					int column = square % 9;
					int row = square / 9;
					touch(table, column, row);
					// Once the piece is there the turn passes to the other side.
					await("the move did not come back", () -> sprite.gridX == column && sprite.gridY == row && board.localSide == 1);
					assertEquals(Collections.singletonList(from + "," + column + "," + row), BoardReplies.MOVES);
					return;
				}
			}
		}
		fail("no piece can move");
	}

	private boolean occupied(int column, int row) {
		for (PieceSprite sprite : board.pieces) {
			if (!sprite.hidden && sprite.gridX == column && sprite.gridY == row) {
				return true;
			}
		}
		return false;
	}
}
