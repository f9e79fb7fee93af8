package archer.client.listeners;

/**
 * Parent of ActionSubListener and ExtendedActionListener; bounds and step all arrive as bytes.
 */
public interface ActionListener extends GameView {
    void setLevel2(byte level);

    void setRange(byte min, byte max);

    void showStake(byte min, byte max, byte step, byte count, int seat);

    void setActive(int seat, boolean active);

    void setRound(int round, int total);

    void resetState();

    void setMode(byte mode);

    void clearState();
}
