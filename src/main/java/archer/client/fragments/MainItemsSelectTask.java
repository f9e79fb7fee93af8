/*
 * Sends the selected index as a one-byte request code when run.
 */
package archer.client.fragments;

import archer.client.utils.RequestBuilder;

final class MainItemsSelectTask implements Runnable
{
    final MainItemsFragment fragment;
    private final int index;

    MainItemsSelectTask(MainItemsFragment fragment, int index)
    {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run()
    {
        // Only the low 8 bits of the index are sent, so 256 becomes 0.
        RequestBuilder.sendCode((byte)index);
    }
}
