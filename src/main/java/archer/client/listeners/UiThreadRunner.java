package archer.client.listeners;

/**
 * Standalone: it does not extend BaseView and declares only runOnUiThread2.
 */
public interface UiThreadRunner {
    void runOnUiThread2(Runnable runnable);
}
