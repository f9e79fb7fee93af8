/*
 * BaseView plus one callback that reports a byte id together with a seat.
 */
package archer.client.listeners;

public interface ByteEventListener extends BaseView {
    void onCardDealt(byte id, int seat);
}
