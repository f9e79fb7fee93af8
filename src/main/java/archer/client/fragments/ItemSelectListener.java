/*
 * Callback that receives the round or match item the user tapped in a list.
 */
package archer.client.fragments;

import archer.client.match.ListItem;

public interface ItemSelectListener {
    void onItemSelected(ListItem item);
}
