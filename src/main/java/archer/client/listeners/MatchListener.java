/*
 * BaseView plus start, end and cancel callbacks and a setter for two boolean flags.
 */
package archer.client.listeners;

public interface MatchListener extends BaseView {
    void onMatchStart();

    void setMatchFlags(boolean responseStarted, boolean responseEnded);

    void onMatchEnd();

    void onMatchCancel();
}
