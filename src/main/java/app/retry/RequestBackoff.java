/*
 * Tracks consecutive failed requests and the earliest time the next one may be sent. Callers check
 * isRequestAllowed before a request and pass the response code to updateBackoff afterwards. Both
 * methods synchronize on this, so they share the two counters safely.
 */
package app.retry;

import androidx.annotation.GuardedBy;

import java.util.concurrent.TimeUnit;

import com.google.firebase.installations.time.Clock;
import com.google.firebase.installations.time.SystemClock;

public final class RequestBackoff {
    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    @GuardedBy("this")
    public int failedAttempts;

    @GuardedBy("this")
    public long nextRequestTimeMillis;
    public final Clock clock = SystemClock.getInstance();

    public final synchronized boolean isRequestAllowed() {
        // With no recorded failures a request is allowed at any time, whatever
        // nextRequestTimeMillis says.
        return this.failedAttempts == 0 || this.clock.currentTimeMillis() > this.nextRequestTimeMillis;
    }

    public final void updateBackoff(int responseCode) {
        long min;
        synchronized (this) {
            // Success, 401 and 404 clear the backoff
            if ((responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404) {
                this.failedAttempts = 0;
                return;
            }
            this.failedAttempts++;
            // Any other failure, such as 400 or 403, waits 24 hours (86,400,000 ms).
            if (responseCode != 429 && (responseCode < 500 || responseCode >= 600)) {
                min = DEFAULT_DELAY_MILLIS;
            } else {
                // Exponential backoff with random jitter for throttling and server errors
                min = (long) Math.min(Math.pow(2.0d, this.failedAttempts) + (long) (Math.random() * 1000.0d), MAX_BACKOFF_MILLIS);
            }
            // The wait is counted in milliseconds from now. For example, a third 503 in a row
            // gives 8 plus 0 to 999, so 8 to 1007 ms, far below the 1,800,000 ms cap.
            this.nextRequestTimeMillis = this.clock.currentTimeMillis() + min;
        }
    }
}
