package talmelin.gamehd.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;

import java.util.Collections;

import org.anddev.andengine.e.a.a_2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import archer.client.board.BoardScene;
import archer.client.board.PieceSprite;
import archer.client.d.flipeat.FlipEatGame;
import standin.BoardReplies;
import standin.GameServer;
import talmelin.gamehd.CoupTableActivity;
import talmelin.gamehd.StandIns;

/** A Co Up table as the table list opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class CoupTableTest {
	private StandIns standIns;
	private CoupTableActivity table;
	private FlipEatGame board;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		BoardReplies.MOVES.clear();
		BoardReplies.REVEALS.clear();
		standIns = new StandIns();
		GameServer.Account me = standIns.joinTable("tester", 20);
		standIns.seatAnother(me);
		table = standIns.open(CoupTableActivity.class);
		board = (FlipEatGame) table.engine.getScene();
		await("no seat list", () -> board.getLocalPlayer() != null && board.getSlot(1) != null);
	}

	@After
	public void leave() throws Exception {
		// The seats' clocks tick on the shared timer: they stop with the run.
		board.clearHighlights();
		standIns.close();
	}

	private void touch(int column, int row) {
		float x = BoardScene.columnX(column);
		float y = BoardScene.rowY(row);
		table.engine.onSceneTouchEvent(new a_2(x, y, 0));
		table.engine.onSceneTouchEvent(new a_2(x, y, 1));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aHiddenPieceMovedIsSentAndShowsTheKindTheServerReveals() throws Exception {
		CotuongTableTest.startAGame(table, board);

		// A face-down piece of this side (all but the general) with a square the rules allow.
		int piece = -1;
		int target = -1;
		for (int i = 1; i < 16 && target < 0; i++) {
			PieceSprite sprite = board.pieces[i];
			assertEquals("piece " + i + " is face up", 0, sprite.state);
			touch(sprite.gridX, sprite.gridY);
			for (int square = 0; square < 90 && target < 0; square++) {
				if (board.targets[square]) {
					piece = i;
					target = square;
				}
			}
		}
		assertTrue("no piece can move", target >= 0);
		PieceSprite moved = board.pieces[piece];
		String from = moved.gridX + "," + moved.gridY;

		int column = target % 9;
		int row = target / 9;
		touch(column, row);
		await("the piece was not revealed", () -> moved.gridX == column && moved.gridY == row && moved.state == 1);
		assertEquals(Collections.singletonList(from + "," + column + "," + row), BoardReplies.MOVES);
		assertEquals(1, BoardReplies.REVEALS.size());
		assertEquals(piece + "," + moved.pieceType, BoardReplies.REVEALS.get(0));
	}

	@Test
	public void afterAResultTheSeatTogglesOutAndBackInAndAGameStartedThenIsPlayed() throws Exception {
		int toasts = ShadowToast.shownToastCount();
		// "Vào chơi" sits the seat back in at Co Up
		CotuongTableTest.resignAndToggleOutAndBackIn(table, board, "Vào chơi");
		// the waiting table's state (51) the toggle brings is read whole: its rule is shown
		await("the waiting table's rule is not shown", () -> ShadowToast.shownToastCount() > toasts
				&& "Luật chơi: không lật quân ăn".equals(ShadowToast.getTextOfLatestToast()));
		CotuongTableTest.startAGame(table, board);
		CotuongTableTest.moveAPiece(table, board);
	}
}
