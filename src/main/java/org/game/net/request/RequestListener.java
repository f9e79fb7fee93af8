package org.game.net.request;

/**
 * Told when a pending request completes.
 */
public interface RequestListener {
    void onComplete(PendingRequest request);
}
