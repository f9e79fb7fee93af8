package talmelin.gamehd.maubinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.pressStart;
import static talmelin.gamehd.StandIns.tap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import archer.client.board.ActionButton;
import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.game.maubinh.MaubinhScene;
import archer.common.Card;
import archer.common.CardGroups;
import archer.common.MaubinhHand;
import standin.GameServer;
import standin.MaubinhReplies;
import talmelin.gamehd.MaubinhTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** A Mau Binh hand from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class MaubinhTableTest {
	private StandIns standIns;
	private GameServer.Account me;
	private MaubinhTableActivity table;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		standIns = new StandIns();
		me = standIns.joinTable("tester", MaubinhReplies.GAME);
		standIns.seatAnother(me);
		table = standIns.open(MaubinhTableActivity.class);
		await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(1) != null);
	}

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	private MaubinhScene scene() {
		return table.engine.getScene() instanceof MaubinhScene ? (MaubinhScene) table.engine.getScene() : null;
	}

	private int dealt() {
		return scene().getRow(0).size() + scene().getRow(1).size() + scene().getRow(2).size();
	}

	/** The arranged button, once it is on the table and takes touches (it rests a second after a click). */
	private ClickableSprite arrangedButton() {
		for (Object area : scene().getTouchAreas()) {
			if (area instanceof ActionButton && table.getString(R.string.maubinh_arranged).equals(((ActionButton) area).getLabel())) {
				ClickableSprite button = (ClickableSprite) area;
				await("no arranged button", () -> button.S() > 0 && !button.locked);
				return button;
			}
		}
		throw new AssertionError("no arranged button");
	}

	/** The rows on the table as the project's Mau Binh rules take them: the front row first. */
	private CardGroups rows() {
		CardGroups cards = new CardGroups();
		for (int i = 0; i < 3; i++) {
			for (CardSprite sprite : scene().getRow(i)) {
				cards.add(new Card(sprite.rank, sprite.suit));
			}
		}
		return cards;
	}

	/** The five of the cards the rules rank highest, of those the hand given beats (null: of all). */
	private static MaubinhHand strongestFive(List<Card> cards, MaubinhHand beaten) {
		MaubinhHand strongest = null;
		for (int chosen = 0; chosen < 1 << cards.size(); chosen++) {
			if (Integer.bitCount(chosen) != 5) {
				continue;
			}
			MaubinhHand five = new MaubinhHand();
			for (int k = 0; k < cards.size(); k++) {
				if ((chosen >> k & 1) != 0) {
					five.insertSorted(cards.get(k));
				}
			}
			if ((beaten == null || beaten.compareHands(five) > 0) && (strongest == null || five.compareHands(strongest) > 0)) {
				strongest = five;
			}
		}
		return strongest;
	}

	private static List<Card> without(List<Card> cards, List<Card> taken) {
		List<Card> left = new ArrayList<Card>(cards);
		left.removeAll(taken);
		return left;
	}

	private CardSprite sprite(Card card) {
		for (int i = 0; i < 3; i++) {
			int k = scene().getRow(i).indexOf(card.rank, card.suit);
			if (k >= 0) {
				return scene().getRow(i).get(k);
			}
		}
		throw new AssertionError("no card on the table");
	}

	/** Taps pairs of cards, a card wanted in a row and one of the row's others, until each row holds its cards. */
	private void arrange(List<Card> front, List<Card> middle, List<Card> back) {
		List<List<Card>> wanted = Arrays.asList(front, middle, back);
		for (int i = 0; i < 3; i++) {
			for (Card card : wanted.get(i)) {
				CardList row = scene().getRow(i);
				if (row.indexOf(card.rank, card.suit) >= 0) {
					continue;
				}
				for (CardSprite other : row) {
					if (wanted.get(i).stream().noneMatch(c -> c.matches(other.rank, other.suit))) {
						tap(table, sprite(card));
						tap(table, other);
						break;
					}
				}
			}
		}
	}

	@Test
	public void dealtRowsShowRowsOutOfOrderAreRefusedAnArrangementIsSubmittedAndTheNextHandIsDealt() {
		pressStart(table, scene()); // the owner's start, once the other player is ready
		await("no deal", () -> dealt() == 13 && scene().isPlaying());
		assertEquals(3, scene().getRow(0).size());
		for (int i = 0; i < 3; i++) {
			for (CardSprite card : scene().getRow(i)) {
				assertTrue("a dealt card is not on the table", card.P());
			}
		}

		// The strongest five cards in the middle row, ahead of a back row they beat: out of order.
		List<Card> cards = rows();
		MaubinhHand strongest = strongestFive(cards, null);
		List<Card> rest = without(cards, strongest);
		MaubinhHand beaten = strongestFive(rest, strongest);
		arrange(without(rest, beaten), strongest, beaten);
		assertTrue(rows().hasWinningGroup());
		tap(table, arrangedButton());
		String refused = table.getString(R.string.maubinh_rows_out_of_order);
		await("no refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));

		// The strongest five at the back and the strongest of the rest in the middle: in order, sent.
		MaubinhHand middle = strongestFive(rest, null);
		arrange(without(rest, middle), middle, strongest);
		assertFalse(rows().hasWinningGroup());
		tap(table, arrangedButton());
		await("the arrangement did not come back", () -> scene().getPlayerCount() == 100
				&& scene().getSeat(1).cardList.size() == 13);

		// After the results, the owner's start deals the next hand.
		await("the hand did not end", () -> scene().getSeat(1).cardList.size() == 0);
		pressStart(table, scene());
		await("no second deal", () -> dealt() == 13 && scene().isPlaying());
	}
}
