/*
 * BaseView plus a connection callback and a display for a string notice.
 */
package archer.client.listeners;

public interface ChatListener extends BaseView {
    void onConnected();

    void showNotice(String content);
}
