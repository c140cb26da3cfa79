package backoff;

/**
 * Clears the owner's pending task before running the wrapped task.
 */
public final class ClearingRunnable implements Runnable {
    public final ExponentialBackoff owner;
    public final Runnable runnable;

    public ClearingRunnable(ExponentialBackoff exponentialBackoff, Runnable runnable) {
        this.owner = exponentialBackoff;
        this.runnable = runnable;
    }

    /**
     * The pending task is cleared before the wrapped task runs, so that task may schedule a new
     * one without it being overwritten afterwards.
     */
    @Override
    public final void run() {
        this.owner.pendingTask = null;
        this.runnable.run();
    }
}
