/*
 * Standalone pair of boolean setters for mute and vibrate, outside BaseView.
 */
package archer.client.listeners;

public interface SettingListener {
    void setMuted(boolean muted);

    void setVibrate(boolean vibrate);
}
