package talmelin.gamehd.phom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.pressStart;
import static talmelin.gamehd.StandIns.tap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.d.f.b;
import org.anddev.andengine.e.a.a_2;
import org.anddev.andengine.entity.Entity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.game.StackScene;
import archer.client.game.TableScene;
import archer.client.utils.AppUtils;
import standin.PhomReplies;
import talmelin.gamehd.PhomTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** A Phom hand from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class PhomTableTest {
	private StandIns standIns;
	private PhomTableActivity table;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		standIns = new StandIns();
		standIns.seatAnother(standIns.joinTable("tester", PhomReplies.GAME));
		table = standIns.open(PhomTableActivity.class);
		await("no seat list", () -> scene() != null && scene().getActiveHand() != null && scene().getSeat(1) != null);
	}

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	private TableScene scene() {
		return table.engine.getScene() instanceof TableScene ? (TableScene) table.engine.getScene() : null;
	}

	/**
	 * Waits for the button to show with the label and to take touches again (a button rests a
	 * second after a click), then presses it.
	 */
	private void press(int button, int label) {
		tap(table, shown(button, label));
	}

	private ClickableSprite shown(int button, int label) {
		ClickableSprite b = scene().selectionListener.buttons[button];
		String text = table.getString(label);
		await("no " + text + " button", () -> b.S() > 0 && b.S() < 480 && !b.locked
				&& text.equals(scene().selectionListener.buttons[button].getLabel()));
		return b;
	}

	/** A finger on the right edge of the hand's last card, which no other card covers. */
	private void tapLast(StackScene hand) {
		CardSprite card = hand.cardList.get(hand.cardList.size() - 1);
		touch(card.R() + card.h() - 5, card.S() + 2);
	}

	/** A finger on the card's middle, where the player's discards lie under it. */
	private void tapMiddle(CardSprite card) {
		touch(card.R() + card.h() / 2, card.S() + card.i() / 2);
	}

	private void touch(float x, float y) {
		table.engine.onSceneTouchEvent(new a_2(x, y, 0));
		table.engine.onSceneTouchEvent(new a_2(x, y, 1));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Draws a card: the turn goes on to the discard (3), or to the lay (5) with the melds the hand
	 * holds selected; a hand with no meld to lay goes on to the discard by itself.
	 */
	private void draw(StackScene mine) {
		press(0, R.string.help);
		await("no card drawn", () -> scene().isReady() && (scene().getPlayerCount() == 3
				|| scene().getPlayerCount() == 5 && meldsSelected(mine)));
	}

	private static boolean meldsSelected(StackScene hand) {
		for (CardSprite card : hand.cardList) {
			if (card.selected) {
				return true;
			}
		}
		return false;
	}

	/** The texts drawn on the table. */
	private static List<String> texts(Entity entity, List<String> texts) {
		for (Entity child : entity.getChildren()) {
			if (child.isVisible() && child instanceof b) {
				texts.add(((b) child).getText());
			}
			texts(child, texts);
		}
		return texts;
	}

	/** The seats' place badges drawn on the table (a seat's bubble lies at z 150). */
	private static int badges(Entity scene) {
		int badges = 0;
		for (Entity child : scene.getChildren()) {
			if (child.isVisible() && child.getZIndex() == 150) {
				badges++;
			}
		}
		return badges;
	}

	@Test
	public void aHandFromTheStartButtonIsPlayedUntilTheDrawsAreUsedUp() {
		pressStart(table, scene());
		StackScene mine = scene().getActiveHand();
		// The table's handler runs on the client's thread: the discard button comes last.
		ClickableSprite discard = scene().selectionListener.buttons[0];
		String label = table.getString(R.string.throw_card);
		await("no deal", () -> mine.cardList.size() == 10 && discard.S() < 480
				&& label.equals(scene().selectionListener.buttons[0].getLabel()));
		for (CardSprite card : mine.cardList) {
			assertTrue("a dealt card is not on the table", card.P());
		}

		CardSprite card = mine.cardList.get(0);
		tap(table, card);
		assertTrue(card.selected);
		tap(table, discard);
		StackScene theirs = (StackScene) scene().getSeat(1);
		Map<StackScene, Integer> money = new HashMap<StackScene, Integer>();
		money.put(mine, mine.getMoney());
		money.put(theirs, theirs.getMoney());
		await("the discard did not come back", () -> mine.leftStack.size() == 1);
		assertEquals(9, mine.cardList.size());
		assertNull(mine.cardList.findCard(card.rank, card.suit));
		assertEquals(card.rank, mine.leftStack.get(0).rank);

		// The other player draws and throws the card drawn; each turn here draws, lays the
		// melds the hand holds once the draws left are the showing ones, and throws a card.
		for (int turn = 2; turn <= 4; turn++) {
			int discards = turn;
			await("the other player did not throw", () -> theirs.leftStack.size() == discards - 1);
			draw(mine);
			if (scene().getPlayerCount() == 5) {
				press(0, R.string.preparation);
			}
			await("no " + label + " button", () -> scene().getPlayerCount() == 3 && discard.S() > 0 && discard.S() < 480
					&& label.equals(scene().selectionListener.buttons[0].getLabel()));
			// the first card lies over the discard thrown: a touch at its middle picks the card
			CardSprite thrown = mine.cardList.get(turn == 2 ? 0 : mine.cardList.size() - 1);
			tapMiddle(thrown);
			assertTrue(thrown.selected);
			press(0, R.string.throw_card);
			if (turn < 4) {
				await("the discard did not come back", () -> mine.leftStack.size() == discards);
				assertEquals(thrown.rank, mine.leftStack.get(discards - 1).rank);
			}
		}

		// The other player's last draw uses the draws up: every hand is shown (36) and stays shown,
		// each seat with its points, its place and what it won or lost.
		await("the hand did not end with the places shown", () -> badges(scene()) == 2
				&& mine.getMoney() != money.get(mine) && theirs.getMoney() != money.get(theirs));
		assertEquals("not one winner", 1, mine.getRank() + theirs.getRank());
		assertTrue("the other hand is not shown", theirs.cardList.size() > 0);
		List<String> texts = texts(scene(), new ArrayList<String>());
		for (StackScene seat : new StackScene[] {mine, theirs}) {
			for (CardSprite shown : seat.cardList) {
				assertTrue("a card of a hand is not shown", shown.isVisible() && shown.revealed);
			}
			String points = seat.score == 9999 ? table.getString(R.string.phom_mom_p)
					: seat.score + " " + table.getString(R.string.points_unit_p);
			assertTrue("no points shown: " + points, texts.contains(points));
			assertEquals("the winner did not gain", seat.getRank() == 0, seat.getMoney() > money.get(seat));
		}
		// then the table goes on (-66): the hands are cleared and the table waits for a start
		await("the table did not go on", () -> scene().getPlayerCount() == 1 && mine.cardList.size() == 0);
	}

	@Test
	public void aHandLaidWholeWithÙEndsWithTheWinAndTheNextHandCanBeStarted() {
		// The stand-in deals the starter (seat 0) the deck's first ten cards: the four aces, three 5s
		// and three 9s, three melds and no loose card; the rest follow in order.
		List<Byte> deck = new ArrayList<Byte>();
		for (int code : new int[] {4, 5, 6, 7, 20, 21, 22, 36, 37, 38}) {
			deck.add((byte) code);
		}
		for (int code = 4; code < 56; code++) {
			if (!deck.contains((byte) code)) {
				deck.add((byte) code);
			}
		}
		PhomReplies.nextDeck = deck;
		pressStart(table, scene());
		StackScene mine = scene().getActiveHand();
		StackScene theirs = (StackScene) scene().getSeat(1);
		await("no deal", () -> mine.cardList.size() == 10);
		int myMoney = mine.getMoney();
		int theirMoney = theirs.getMoney();

		// "Ù" lays the whole hand: the win ends the hand, every other seat paying the winner.
		press(1, R.string.draw_cards);
		await("the win is not shown", () -> scene().getPlayerCount() == 100 && badges(scene()) == 1);
		assertEquals("the hand is not laid in the meld row", 10, mine.rightStack.size());
		for (int k = 0; k < 10; k++) {
			CardSprite laid = (CardSprite) mine.rightStack.get(k);
			assertTrue("a card laid was not dealt", deck.subList(0, 10).contains((byte) (laid.rank * 4 + laid.suit)));
		}
		assertEquals(0, mine.cardList.size());
		assertTrue("the other seat did not pay", theirs.points < 0 && theirs.getMoney() == theirMoney + theirs.points);
		assertEquals("the winner did not gain", (int) (-theirs.points * 0.95f), mine.points);
		assertEquals(myMoney + mine.points, mine.getMoney());
		String won = "+" + AppUtils.formatWithCommas(mine.points) + " $";
		await("no " + won + " shown", () -> texts(scene(), new ArrayList<String>()).contains(won));

		// then the table goes on (-66) and the next hand is started and dealt
		await("the table did not go on", () -> scene().getPlayerCount() == 1 && mine.rightStack.size() == 0);
		pressStart(table, scene());
		await("no next deal", () -> mine.cardList.size() == 10 && scene().getPlayerCount() == 3);
	}

	@Test
	public void hủyOnAnEmptyLayHoldsTheMeldsFoundAndTheNextHạPhỏmLaysThem() {
		StackScene mine = scene().getActiveHand();
		StackScene theirs = (StackScene) scene().getSeat(1);
		// Hands are played, each turn throwing the last card, until the lay step finds melds.
		for (int hand = 0; hand < 10 && scene().getPlayerCount() != 5; hand++) {
			await("the table does not wait for a start", () -> scene().getPlayerCount() == 1 && mine.cardList.size() == 0);
			pressStart(table, scene());
			for (int turn = 1; turn <= 4 && scene().getPlayerCount() != 5; turn++) {
				int discards = turn;
				if (turn > 1) {
					await("the other player did not throw", () -> theirs.leftStack.size() == discards - 1);
					draw(mine);
				}
				if (scene().getPlayerCount() != 5) {
					await("no card to throw", () -> mine.cardList.size() == 10);
					shown(0, R.string.throw_card);
					tapLast(mine);
					press(0, R.string.throw_card);
				}
			}
		}
		shown(0, R.string.preparation);
		List<CardSprite> melds = new ArrayList<CardSprite>();
		for (CardSprite card : mine.cardList) {
			if (card.selected) {
				melds.add(card);
			}
		}
		assertFalse("no hand found melds", melds.isEmpty());

		// The player unselects the melds: "Hạ phỏm" asks, and on "Hủy" the table holds the melds it
		// finds, selected, so the next "Hạ phỏm" lays them.
		for (CardSprite card : melds) {
			tapMiddle(card);
		}
		assertFalse(meldsSelected(mine));
		float row = melds.get(0).S();
		press(0, R.string.preparation);
		StandIns.answer(table.getString(R.string.phom_submit_empty_p), table.getString(R.string.button_cancel));
		for (CardSprite card : melds) {
			assertTrue("a meld found is not raised as selected", card.S() < row);
		}
		press(0, R.string.preparation);
		await("the melds were not laid", () -> mine.rightStack.size() == melds.size());
		for (CardSprite card : melds) {
			assertNull(mine.cardList.findCard(card.rank, card.suit));
		}
	}
}
