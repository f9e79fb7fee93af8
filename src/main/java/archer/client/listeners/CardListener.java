/*
 * GameView callbacks for cards, hands and bets, where a seat's bet is passed either as an int
 * count or as a ComboFinder value.
 */
package archer.client.listeners;

import archer.common.ComboFinder;

public interface CardListener extends GameView {
    void showCard(ComboFinder card);

    void setHand(byte who, byte count);

    void animateMove(byte from, byte to, int fromIndex, int toIndex);

    void updateBet(int seat, ComboFinder bet);

    void setBet(int seat, int count);

    /**
     * Unlike updateBet and removeBet, this call also takes an int index alongside the seat.
     */
    void placeBet(int seat, int index, ComboFinder bet);

    void clearTable();

    void setDealer(byte seat, byte count);

    void removeBet(int seat, ComboFinder bet);
}
