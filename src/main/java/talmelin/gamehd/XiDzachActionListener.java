/*
 * Click handler that requests a sync through RequestBuilder.requestSync on every click, whichever
 * sprite was clicked.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;
import archer.client.utils.RequestBuilder;

final class XiDzachActionListener implements ClickListener {
    
    XiDzachActionListener(final XiDzachTableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        RequestBuilder.requestSync();
    }

    final private XiDzachTableActivity activity;
}
