/*
 * BaseView plus one callback that receives an int array of ids.
 */
package archer.client.listeners;

public interface CardListListener extends BaseView {
    void showIds(int[] ids);
}
