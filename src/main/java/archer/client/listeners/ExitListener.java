/*
 * Standalone callback with no arguments, outside the BaseView hierarchy.
 */
package archer.client.listeners;

public interface ExitListener {
    void onExit();
}
