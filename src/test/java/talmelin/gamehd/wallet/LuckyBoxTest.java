package talmelin.gamehd.wallet;

import static org.junit.Assert.assertEquals;
import static talmelin.gamehd.wallet.WalletScreens.until;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import talmelin.gamehd.LuckyBoxActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.R;

/** The lucky box from Main's free-gold tab: a box opened (-26) shows the prize the -27 names. */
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
        MainActivity main = WalletScreens.main();
        WalletScreens.tapFreeGoldItem(main, 5);
        LuckyBoxActivity box = WalletScreens.opened(main, LuckyBoxActivity.class);
        box.findViewById(R.id.box_image_3).performClick();
        until("the prize credited", () -> screens.account.balance != GameServer.startBalance);
        String shown = box.getString(R.string.luckybox_prize_p, screens.account.balance - GameServer.startBalance);
        TextView result = box.findViewById(R.id.resultText);
        until("the prize shown", () -> result.getText().toString().equals(shown));
        assertEquals(shown, result.getText().toString());
    }
}
