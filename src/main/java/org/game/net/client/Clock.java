package org.game.net.client;

/**
 * The game clock, moved on by the table's countdown.
 */
public class Clock {
    private int time;

    public void step(int amount) {
        time += amount;
    }
}
