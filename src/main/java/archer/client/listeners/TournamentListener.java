package archer.client.listeners;

import archer.common.Card2;
import archer.common.CardList3;

public interface TournamentListener extends GameView {
    /**
     * Two fixed flags come first; any further int flags arrive as a varargs array, which may be
     * empty.
     */
    void setFlags(boolean flag1, boolean flag2, int... flags);

    void setDice(byte dice1, byte dice2, byte dice3);

    void addTile(Card2 card);

    void showTileDiscard(int seat, Card2 card, CardList3 hand);

    void showTile(int seat, Card2 card, int index);

    void showMeld(int seat, CardList3 hand1, CardList3 hand2, CardList3 hand3, Card2 card);

    void setPoints(int seat, int points);

    /**
     * Six ranks are always required; any further ranks are optional varargs.
     */
    void showRanks(int rank1, int rank2, int rank3, int rank4, int rank5, int rank6, int... ranks);

    void setDiceResult(byte dice1, byte dice2, byte dice3);

    void removeTile(Card2 card);

    void setTurnTime(int seat, int time);

    void clearBoard();

    void setWind(int seat, int wind);

    void onRoundEnd();

    void onDraw();
}
