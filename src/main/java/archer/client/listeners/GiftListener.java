package archer.client.listeners;

import archer.common.CardGroup;
import org.game.net.message.MessageBody;

public interface GiftListener extends GameView {
    void sendGift(CardGroup cardList);

    void showGift(int seat, CardGroup cardList);

    void setGiftVisible(int seat, boolean visible);

    void setGiftCount(int seat, int count);

    /**
     * Takes the same MessageBody type as ItemListener.showChat and GameView.showData.
     */
    void showGiftMessage(MessageBody body);
}
