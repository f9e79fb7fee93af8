/*
 * ErrorListener plus argument-free callbacks to start and stop a timer.
 */
package archer.client.listeners;

public interface TimerListener extends ErrorListener {
    void startTimer();

    void stopTimer();
}
