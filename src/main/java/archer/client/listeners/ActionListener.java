package archer.client.listeners;

/**
 * Parent of ActionSubListener and ExtendedActionListener: the board tables' events (seat in or out,
 * game start, move, check or error, result, draw offers) and their draw and resign dialogs.
 */
public interface ActionListener extends GameView {
    void onSpecialAction(byte action);

    void onPieceMoved(byte code, byte seat);

    void onMoveMade(byte fromCol, byte fromRow, byte toCol, byte toRow, int seconds);

    void setPlayerReady(int seat, boolean ready);

    void onScoreChanged(int first, int second);

    void showDrawRequestDialog();

    void onActionSelected(byte result);

    void showResignDialog();
}
