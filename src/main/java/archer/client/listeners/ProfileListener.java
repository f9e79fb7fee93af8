/*
 * BaseView plus TickListener, adding a ready callback and a per-seat state change from an old byte
 * to a new byte.
 */
package archer.client.listeners;

public interface ProfileListener extends BaseView, TickListener {
    void onReady();

    void onStateChanged(byte oldState, byte newState, int seat);
}
