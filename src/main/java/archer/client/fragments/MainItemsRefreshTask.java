/*
 * Sends the stored index as a one-byte request code when run.
 */
package archer.client.fragments;

import archer.client.utils.RequestBuilder;

final class MainItemsRefreshTask implements Runnable
{
    final MainItemsFragment fragment;
    private final int index;

    MainItemsRefreshTask(MainItemsFragment fragment, int index)
    {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run()
    {
        // The narrowing cast keeps only the low 8 bits, so an index of 200 is sent as -56.
        RequestBuilder.sendCode((byte)index);
    }
}
