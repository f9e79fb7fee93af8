package archer.client.widget;

/**
 * Requests Horizontal list to layout the child views.
 */
final class LayoutRequester implements Runnable {

    /**
     * A Runnable, so a layout request can be posted to run later.
     */
    final HorizontalListView list;

    LayoutRequester(HorizontalListView list) {
        this.list = list;
    }

    @Override
    public final void run() {
        this.list.requestLayout();
    }
}
