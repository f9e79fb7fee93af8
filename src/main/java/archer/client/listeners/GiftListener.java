package archer.client.listeners;

import archer.common.CardList;
import org.b.a.b.g;

public interface GiftListener extends GameView {
    void sendGift(CardList cardList);

    void showGift(int seat, CardList cardList);

    void setGiftVisible(int seat, boolean visible);

    void setGiftCount(int seat, int count);

    /**
     * Takes the same g type as ItemListener.showChat and GameView.showData.
     */
    void showGiftMessage(g body);
}
