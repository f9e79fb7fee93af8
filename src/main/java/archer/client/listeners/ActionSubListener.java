/*
 * Extends ActionListener with two byte-valued setters, one for speed and one for difficulty.
 */
package archer.client.listeners;

public interface ActionSubListener extends ActionListener {
    void setSpeed(byte type, byte speed);

    void setDifficulty(byte difficulty);
}
