package archer.client.listeners;

/**
 * Parent of ActionSubListener and ExtendedActionListener; bounds and step all arrive as bytes.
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
