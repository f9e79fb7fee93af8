package talmelin.gamehd.wallet;

import static org.junit.Assert.assertEquals;
import static talmelin.gamehd.StandIns.await;

import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.utils.ServerConfig;
import standin.ShopReplies;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.ShoppingActivity;
import talmelin.gamehd.StandIns;

/** The shop from Main's menu: an item's price (-93), then buying it (127). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private WalletScreens screens;

    @After
    public void stop() throws Exception {
        // The refused-purchase test sets the static flag to false, so it is put back for later
        // tests.
        ServerConfig.spareFlagH = true;
        if (screens != null) {
            screens.close();
        }
    }

    private ShoppingActivity openShop() throws Exception {
        MainActivity main = StandIns.main();
        StandIns.tapMenuItem(main, R.string.menu_shop_p);
        ShoppingActivity shop = StandIns.next(main, ShoppingActivity.class);
        GridView grid = shop.findViewById(R.id.grid);
        await("the first tab's items", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 1, 1);
        return shop;
    }

    @Test
    public void anItemsPriceShowsAndBuyingItTakesThatPrice() throws Exception {
        screens = new WalletScreens("buyer");
        int before = screens.account.balance;
        openShop();
        // A price of 300 would make the dialog text "300$".
        int price = ShopReplies.price(11);
        WalletScreens.dialogWith(R.id.info_item_amount, price + "$").findViewById(R.id.confirm_button).performClick();
        // The client balance is polled first because it changes only after the server's reply; the
        // server account is checked after it.
        await("the balance taken", () -> WalletScreens.balance() == before - price);
        assertEquals(before - price, screens.account.balance);
    }

    @Test
    public void buyingWithTooLittleMoneyIsRefused() throws Exception {
        screens = new WalletScreens("poor");
        // Set on the server account before Main opens, so the login-time balance is 100.
        screens.account.balance = 100;
        // Notices show only when the version check is off or an update is due.
        ServerConfig.spareFlagH = false;
        int before = WalletScreens.balance();
        openShop();
        WalletScreens.dialogWith(R.id.info_item_amount, ShopReplies.price(11) + "$")
                .findViewById(R.id.confirm_button).performClick();
        WalletScreens.dialogWith(R.id.message, org.robolectric.RuntimeEnvironment.getApplication()
                .getString(R.string.notenoughmoney));
        // Neither the server account nor the client balance may change on a refused buy.
        assertEquals(100, screens.account.balance);
        assertEquals(before, WalletScreens.balance());
    }
}
