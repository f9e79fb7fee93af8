/*
 * Callback that receives the index of the item the user selected.
 */
package archer.client.widget;

public interface IndexSelectedListener {
    public void onIndexSelected(int index);
}
