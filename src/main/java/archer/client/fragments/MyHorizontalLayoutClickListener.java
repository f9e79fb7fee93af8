/*
 * Turns a click on one child of MyHorizontalLayout into an onIndexSelected call that carries that
 * child's fixed position.
 */
package archer.client.fragments;

import android.view.View;

// listen on each child item
final class MyHorizontalLayoutClickListener implements View.OnClickListener
{
    final MyHorizontalLayout layout;
    private final int index;

    MyHorizontalLayoutClickListener(MyHorizontalLayout layout, int index)
    {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final void onClick(View v)
    {
        // The layout's itemListener is read on each click, so a listener set after the children
        // are built still receives clicks, and a null listener ignores them.
        if (layout.itemListener != null)
            layout.itemListener.onIndexSelected(index);
    }
}
