/*
 * Reports that the item at a given position was selected.
 */
package archer.client.fragments;

public interface IndexCallback
{
    void onIndexSelected(int index);
}
