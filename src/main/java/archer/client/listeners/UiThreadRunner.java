package archer.client.listeners;

/**
 * Standalone: it does not extend BaseView and declares only runWithLoading.
 */
public interface UiThreadRunner {
    void runWithLoading(Runnable runnable);
}
