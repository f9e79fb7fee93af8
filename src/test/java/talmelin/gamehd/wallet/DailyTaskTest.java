/*
 * Claims a finished daily task for a player logged in as "tasker". Main's free-gold row 1 opens
 * DailyTaskActivity, and the test waits until its list holds exactly two tasks. It checks that the
 * first row is the login task with its claim button visible, then clicks the button. It then waits
 * for the reward to reach both balances and checks that a rebuilt first row shows its bonus view.
 */
package talmelin.gamehd.wallet;

import static org.junit.Assert.assertEquals;
import static talmelin.gamehd.StandIns.await;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DailyTaskReplies;
import talmelin.gamehd.DailyTaskActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** Daily tasks from Main's free-gold tab: the list (40), and the login task, finished, claimed (41). */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {
    /**
     * Null if the WalletScreens constructor threw, hence the check in stop().
     */
    private WalletScreens screens;

    @After
    public void stop() throws Exception {
        if (screens != null) {
            screens.close();
        }
    }

    @Test
    public void aFinishedTaskIsClaimedAndTheBalanceRises() throws Exception {
        screens = new WalletScreens("tasker");
        int before = WalletScreens.balance();
        MainActivity main = StandIns.main();
        // Row 1 is found by comparing each adapter item to the code with equals.
        WalletScreens.tapFreeGoldItem(main, 1);
        DailyTaskActivity tasks = StandIns.next(main, DailyTaskActivity.class);
        ListView list = tasks.findViewById(R.id.listView1);
        await("the tasks", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // the finished task sorts first and offers its claim button
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Đăng nhập vào game", ((TextView) row.findViewById(R.id.mission_item_title)).getText().toString());
        View claim = row.findViewById(R.id.mission_item_claim_button);
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        int reward = DailyTaskReplies.REWARDS[0];
        await("the reward paid", () -> WalletScreens.balance() == before + reward);
        assertEquals(before + reward, screens.account.balance);
        // Rebuilt after the claim so the row reflects the updated task, not the view made before
        // the click.
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mission_item_bonus).getVisibility());
    }
}
