/*
 * Resends a stored index as a one-byte code when posted by MainItemsDialogListener after a cancel.
 */
package archer.client.fragments;

import archer.client.utils.RequestBuilder;

final class MainItemsRetryTask implements Runnable
{
    final MainItemsDialogListener parent;
    private final int index;

    MainItemsRetryTask(MainItemsDialogListener parent, int index)
    {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void run()
    {
        // The cast to byte wraps any index above 127, so 128 is sent as -128.
        RequestBuilder.sendCode((byte)index);
    }
}
