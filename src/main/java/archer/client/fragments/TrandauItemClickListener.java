/*
 * Forwards a row click in the fragment's list to its itemListener as a ListItem. The adapter is
 * reset first, and then the item at the clicked position is read from it.
 */
package archer.client.fragments;

import android.view.View;
import android.widget.AdapterView;

import archer.client.match.ListItem;

final class TrandauItemClickListener implements AdapterView.OnItemClickListener
{
    final TrandauFragment fragment;

    TrandauItemClickListener(TrandauFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.resetItemAdapter();
        // The cast throws ClassCastException if the adapter returns anything other than a ListItem
        // at that position.
        final ListItem item = (ListItem)fragment.itemAdapter.getItem(position);
        fragment.itemListener.onItemSelected(item);
    }
}
