/*
 * BaseView plus one callback that takes a count and a total as ints.
 */
package archer.client.listeners;

public interface CountListener extends BaseView {
    void updateCount(int count, int total);
}
