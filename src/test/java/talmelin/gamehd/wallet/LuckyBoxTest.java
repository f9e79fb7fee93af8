/*
 * Opens the lucky box from Main's free-gold row 5 for a player logged in as "lucky", clicks the
 * third box and checks the prize. The prize is not fixed by the test: it is the server account's
 * rise above GameServer.startBalance. The result text and the client balance must match that
 * prize. Main is then paused and resumed around the box, and its money label must show the new
 * balance with commas.
 */
package talmelin.gamehd.wallet;

import static org.junit.Assert.assertEquals;
import static talmelin.gamehd.StandIns.await;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import archer.client.utils.AppUtils;

import standin.GameServer;
import talmelin.gamehd.LuckyBoxActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/**
 * The lucky box from Main's free-gold tab: a box opened (-26) shows the prize the -27 names, and
 * the player's money and Main, back in front, show it credited.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyBoxTest {
    private WalletScreens screens;

    @After
    public void stop() throws Exception {
        if (screens != null) {
            screens.close();
        }
    }

    @Test
    public void aBoxOpensWithThePrizeTheReplyNames() throws Exception {
        screens = new WalletScreens("lucky");
        MainActivity main = StandIns.main();
        WalletScreens.tapFreeGoldItem(main, 5);
        LuckyBoxActivity box = StandIns.next(main, LuckyBoxActivity.class);
        // Pauses Main as it would be when the box covers it, so the later resume runs Main's
        // resume path.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        box.findViewById(R.id.box_image_3).performClick();
        // Polled on the server account, since the prize lands only after the box request is
        // answered.
        await("the prize credited", () -> screens.account.balance != GameServer.startBalance);
        // If the account ended 1000 above startBalance, the expected text is luckybox_prize_p
        // formatted with 1000.
        String shown = box.getString(R.string.luckybox_prize_p, screens.account.balance - GameServer.startBalance);
        TextView result = box.findViewById(R.id.resultText);
        await("the prize shown", () -> result.getText().toString().equals(shown));
        assertEquals(shown, result.getText().toString());
        assertEquals(screens.account.balance, WalletScreens.balance());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(box);
        // Main's money label is expected to update from this resume, not from the box screen.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        TextView money = main.findViewById(R.id.money);
        // Formatted the way the label shows it, so the text comparison can match.
        String balance = AppUtils.formatWithCommas(screens.account.balance);
        await("Main's money", () -> money.getText().toString().equals(balance));
    }
}
