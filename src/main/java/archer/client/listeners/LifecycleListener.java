/*
 * Standalone pair of argument-free callbacks, onShow and onHide, outside the BaseView hierarchy.
 */
package archer.client.listeners;

public interface LifecycleListener {
    void onShow();

    void onHide();
}
