/*
 * Sends the fixed code 7 through RequestBuilder when run and ignores any index.
 */
package archer.client.fragments;

import archer.client.utils.RequestBuilder;

final class MainItemsResetTask implements Runnable
{
    final MainItemsFragment fragment;

    MainItemsResetTask(MainItemsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        RequestBuilder.sendCode((byte)7);
    }
}
