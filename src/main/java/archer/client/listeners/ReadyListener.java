/*
 * TickListener plus onClose; it does not inherit BaseView, although ErrorListener also declares an
 * onClose.
 */
package archer.client.listeners;

public interface ReadyListener extends TickListener {
    void onClose();
}
