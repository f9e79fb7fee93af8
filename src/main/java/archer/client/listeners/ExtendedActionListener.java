/*
 * Declares nothing of its own, so its members are exactly those of ActionListener.
 */
package archer.client.listeners;

public interface ExtendedActionListener extends ActionListener {
}
