/*
 * Runnable that sends a false flag through RequestBuilder.sendFlag each time it runs.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class XengClientTask
implements Runnable {

    XengClientTask(final XengClientActivity activity) {
        this.activity = activity;
    }

    public void run() {
        RequestBuilder.sendFlag(false);
    }

    final private XengClientActivity activity;
}
