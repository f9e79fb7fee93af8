/*
 * BaseView plus disconnect, error-code and close callbacks; RankListener, SeatListener and
 * TimerListener extend it.
 */
package archer.client.listeners;

public interface ErrorListener extends BaseView {
    void showDisconnect(byte type, byte reason, int code, String message);

    void onError(int errorCode);

    void onClose();
}
