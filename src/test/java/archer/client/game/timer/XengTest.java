/*
 * Logs an account in through StandIns and opens the slot screen. It then taps spin and checks that
 * the stake leaves the shown credit at once. Once the spin ends, the server balance, the credit
 * text and the client player's money must all agree.
 */
package archer.client.game.timer;

import static org.junit.Assert.assertEquals;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import org.game.net.client.GameClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.XengReplies;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.XengClientActivity;

/** The slot machine as the lobby's menu opens it: a spin, and the balance after it. */
@RunWith(RobolectricTestRunner.class)
public class XengTest {
	private StandIns standIns;

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	@Test
	public void aSpinStopsWhereTheServerSaysAndTheBalanceChangesByItsWin() throws Exception {
		standIns = new StandIns();
		GameServer.Account me = standIns.logIn("tester", 7);
		int before = me.balance;
		XengClientActivity xeng = standIns.open(XengClientActivity.class);
		GameScene scene = (GameScene) xeng.engine.getScene();
		assertEquals(String.valueOf(before), scene.overlay.creditText.getText());

		tap(xeng, scene.overlay.spinButton);
		assertEquals(0, XengState.status);
		// The bet leaves the shown credit as soon as the spin starts, before any result arrives.
		assertEquals(String.valueOf(before - GameController.bet), scene.overlay.creditText.getText());
		await("the spin did not end", () -> XengState.status == 1 && scene.game.win == 0);
		int slot = scene.game.current;
		// The bet was already taken and the win pays bet times the slot's pay, so a bet of 10 with
		// a pay of 3 raises the balance by 20.
		int after = before + GameController.bet * (XengReplies.PAYS[slot] - 1);
		assertEquals(after, me.balance);
		assertEquals(String.valueOf(after), scene.overlay.creditText.getText());
		assertEquals(after, GameClient.getInstance().getPlayer().getMoney());
		// Only the slot the spin stopped on is highlighted.
		for (int i = 0; i < GameController.slotCount; i++) {
			assertEquals("slot " + i, i == slot, scene.game.slots[i].isHighlighted());
		}

		tap(xeng, scene.overlay.backButton);
		await("not back in the lobby", () -> me.game == -1);
	}
}
