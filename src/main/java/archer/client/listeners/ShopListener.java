/*
 * GameView callbacks for a shop of CardList2 items: buying, listing, setting items and Card prices
 * by index, refreshing, selection, and an int code after a purchase, plus a per-seat timeout.
 */
package archer.client.listeners;

import archer.common.Card;
import archer.common.CardList2;

public interface ShopListener extends GameView {
    void buyItem(CardList2 item);

    void showShop(CardList2 cardList);

    void setShopItem(int index, CardList2 cardList);

    void setShopPrice(int index, Card card);

    void refreshShop();

    void onTimeout(int seat);

    void onItemSelected(int index);

    void onItemBought(int code);
}
