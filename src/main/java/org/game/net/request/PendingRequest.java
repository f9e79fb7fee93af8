package org.game.net.request;

/**
 * A request whose answer is still to come. Whoever receives the answer calls complete().
 */
public class PendingRequest {
    private RequestListener listener;

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void complete() {
        if (listener != null) {
            listener.onComplete(this);
        }
    }
}
