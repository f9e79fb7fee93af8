/*
 * Refresh task registered by GiaidauFragment; each run sends a flag-byte request with value 0.
 */
package archer.client.fragments;

import archer.client.utils.RequestBuilder;

final class RefreshRunnable implements Runnable {
    final GiaidauFragment owner;

    RefreshRunnable(GiaidauFragment gf) {
        owner = gf;
    }

    public void run() {
        RequestBuilder.sendFlagByte((byte) 0);
    }
}
