/*
 * Handler callback that counts down the latch GameTable.startDeal waits on. CardPlayTask calls it
 * with null once every pair is shown, and it returns true.
 */
package archer.client.table;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class LatchCountdown implements Handler.Callback {
	final GameTable owner;
    private final CountDownLatch latch;

    LatchCountdown(GameTable owner, CountDownLatch latch) {
    	this.owner = owner;
        this.latch = latch;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        this.latch.countDown();
        return true;
    }
}
