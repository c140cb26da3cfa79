/*
 * Holds the settings and mutable state for a retry backoff. The delay bounds, multiplier and
 * jitter ratio are fixed at construction. currentDelay starts at 0, firstAttempt starts true, and
 * ClearingRunnable sets pendingTask to null just before its wrapped task runs.
 */
package backoff;

import com.google.firebase.database.logging.c_2;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class ExponentialBackoff {

    public ScheduledFuture<?> pendingTask;

    public final c_2 logger;
    public final long maxDelay;
    public long currentDelay;
    public final Random random = new Random();
    public final double multiplier;
    public final double jitterRatio;

    public final ScheduledExecutorService executor;
    public final long minDelay;

    public boolean firstAttempt = true;

    public ExponentialBackoff(ScheduledExecutorService scheduledExecutorService, c_2 logger, long minDelay, long maxDelay, double multiplier, double jitterRatio) {
        this.executor = scheduledExecutorService;
        this.logger = logger;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.multiplier = multiplier;
        this.jitterRatio = jitterRatio;
    }
}
