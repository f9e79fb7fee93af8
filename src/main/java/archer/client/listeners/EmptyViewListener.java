/*
 * Marker interface that adds nothing beyond BaseView, so implementers supply only BaseView's
 * methods.
 */
package archer.client.listeners;

public interface EmptyViewListener extends BaseView {
}
