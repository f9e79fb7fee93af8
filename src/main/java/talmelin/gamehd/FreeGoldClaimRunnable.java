package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

/**
 * Sends the free gold claim request.
 *
 */
final class FreeGoldClaimRunnable implements Runnable {
    final FreeGoldActivity activity;

    /**
     * Instantiates a new free gold claim runnable.
     *
     * @param activity the activity
     */
    FreeGoldClaimRunnable(FreeGoldActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Sends only the kind byte -28 with no payload. The cast keeps it a byte.
        RequestBuilder.sendKind((byte) -28);
    }
}
