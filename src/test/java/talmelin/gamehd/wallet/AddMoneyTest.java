package talmelin.gamehd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.billing.util.BillingResult;
import archer.client.billing.util.Inventory;
import archer.client.store.billing.BillingClient;
import archer.client.utils.ServerConfig;
import org.game.net.client.GameClient;
import standin.AddMoneyReplies;
import talmelin.gamehd.AddMoneyActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/**
 * Add money from Main's top-up button: the options (-52/-53), a scratch card (-56) the stand-in
 * refuses, and an in-app purchase that the billing stand-in leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyTest {
    /**
     * Stays null in the billing test, which never calls tapOption, so stop() checks it before
     * closing.
     */
    private WalletScreens screens;

    @After
    public void stop() throws Exception {
        // enableGoogleIap is static, so it is reset here and theInAppPurchaseEndsUnpaid's true
        // never carries into a later test.
        ServerConfig.enableGoogleIap = false;
        if (screens != null) {
            screens.close();
        }
    }

    /** The top-up screen with its options listed; the row whose title starts so is tapped. */
    private AddMoneyActivity tapOption(String name, String title) throws Exception {
        // Logs the named account in before Main is opened below.
        screens = new WalletScreens(name);
        // as the login reply of a player with a wallet sets it
        GameClient.getInstance().paymentEnabled = true;
        MainActivity main = StandIns.main();
        main.findViewById(R.id.top).performClick();
        AddMoneyActivity addMoney = StandIns.next(main, AddMoneyActivity.class);
        ListView list = addMoney.findViewById(R.id.item_list);
        // The adapter is set some time after the activity starts, so it is polled.
        await("the options", () -> list.getAdapter() != null);
        ListAdapter options = list.getAdapter();
        for (int pos = 0; pos < options.getCount(); pos++) {
            // Each row is built fresh with a null convertView only to read its title; that view,
            // its position and its id are passed to performItemClick.
            TextView row = options.getView(pos, null, list).findViewById(R.id.ntif_title);
            if (row.getText().toString().startsWith(title)) {
                list.performItemClick(row, pos, options.getItemId(pos));
                return addMoney;
            }
        }
        // Reached only when no row's title starts with the prefix, which fails the test.
        throw new AssertionError("no option " + title);
    }

    @Test
    public void aScratchCardIsSentAndRefused() throws Exception {
        AddMoneyActivity addMoney = tapOption("carder", "Thẻ Viettel");
        int before = WalletScreens.balance();
        Dialog card = WalletScreens.dialogWith(R.id.lbl_operator, "Viettel");
        ((EditText) card.findViewById(R.id.edt_account)).setText("10000123456");
        ((EditText) card.findViewById(R.id.edt_amount)).setText("123456789012");
        card.findViewById(R.id.confirm_button).performClick();
        WalletScreens.dialogWith(R.id.message, addMoney.getString(R.string.invalid_card));
        assertTrue(AddMoneyReplies.cards.contains("10000123456"));
        assertEquals(before, WalletScreens.balance());
        assertEquals(before, screens.account.balance);
    }

    @Test
    public void theInAppPurchaseEndsUnpaid() throws Exception {
        // Set before tapOption opens the screen; stop() turns it off again.
        ServerConfig.enableGoogleIap = true;
        AddMoneyActivity addMoney = tapOption("iap", "Nạp qua Google IAP (1 USD");
        // No store key ships (META-INF/md5.txt), so the purchase stops before the store.
        WalletScreens.dialogWith(R.id.message, addMoney.getString(R.string.purchase_code_error));
        assertEquals(WalletScreens.balance(), screens.account.balance);
        assertEquals(50000, screens.account.balance);
    }

    @Test
    public void theBillingStandInLeavesEveryPurchaseUnpaid() {
        BillingClient billing = new BillingClient(null, null);
        // One-element arrays let the lambdas hand back results, since captured locals must be
        // effectively final. The reads follow the calls at once, so a callback that does not run
        // before returning leaves null and fails with a NullPointerException.
        BillingResult[] paid = new BillingResult[1];
        billing.purchase(null, "bkgame_1usd", result -> paid[0] = result, "player");
        assertTrue(paid[0].isFailure());
        Inventory[] owned = new Inventory[1];
        billing.queryInventory((result, inventory) -> owned[0] = inventory);
        assertNull(owned[0].getPurchase("bkgame_1usd"));
    }
}
