package archer.client.listeners;

import archer.common.CardGroups;
import org.b.a.b.g;

public interface ItemListener extends GameView {
    void updateSeat(int from, int to);

    void showItem(CardGroups cardGroups);

    void showChat(g body);

    void hideChat(g body);

    /**
     * Same signature as onTimeout in DealListener, PotListener and ShopListener.
     */
    void onTimeout(int seat);
}
