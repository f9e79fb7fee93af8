/*
 * GameView callbacks for tiles: three-die values and results, adding, showing, discarding and
 * removing tiles as Card and CardList2 values, melds of three hands plus a card, per-seat points,
 * turn time and wind, clearing the board, and round-end or draw events.
 */
package archer.client.listeners;

import archer.common.Card;
import archer.common.CardList2;

public interface TournamentListener extends GameView {
    /**
     * Takes two fixed booleans, then varargs ints; callers may pass no ints, so the array can be
     * empty.
     */
    void setFlags(boolean flag1, boolean flag2, int... flags);

    void setDice(byte dice1, byte dice2, byte dice3);

    void addTile(Card card);

    void showTileDiscard(int seat, Card card, CardList2 hand);

    void showTile(int seat, Card card, int index);

    void showMeld(int seat, CardList2 hand1, CardList2 hand2, CardList2 hand3, Card card);

    void setPoints(int seat, int points);

    /**
     * Takes six fixed rank ints followed by varargs ints, so callers may stop after the sixth.
     */
    void showRanks(int rank1, int rank2, int rank3, int rank4, int rank5, int rank6, int... ranks);

    void setDiceResult(byte dice1, byte dice2, byte dice3);

    void removeTile(Card card);

    void setTurnTime(int seat, int time);

    void clearBoard();

    void setWind(int seat, int wind);

    void onRoundEnd();

    void onDraw();
}
