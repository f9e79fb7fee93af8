package archer.client.listeners;

/**
 * Standalone: it does not extend BaseView and declares only runWithLoading.
 */
public interface LoadingRunner {
    void runWithLoading(Runnable runnable);
}
