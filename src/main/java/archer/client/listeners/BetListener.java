/*
 * GameView callbacks for chips and bets, keyed by seat number; the bet-related calls carry a
 * CardGroup value.
 */
package archer.client.listeners;

import archer.common.CardGroup;

public interface BetListener extends GameView {
    void setPosition2(int x, int y);

    void setChipCount(int seat, int chip, int count);

    void showBet(CardGroup cardGroup);

    void setBetChips(int seat, CardGroup cardGroup);

    void addChip(int seat, CardGroup cardGroup);

    void removeChip(int seat, CardGroup cardGroup);
}
