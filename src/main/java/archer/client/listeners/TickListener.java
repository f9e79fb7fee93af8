/*
 * Standalone step callbacks that PlayerListener, ProfileListener and ReadyListener mix in;
 * onProgress pairs a step with an int.
 */
package archer.client.listeners;

public interface TickListener {
    void onStep(byte step);

    void onProgress(byte step, int progress);
}
