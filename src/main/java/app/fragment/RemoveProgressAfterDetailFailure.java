/*
 * Closes the progress dialog when MatchDetailCallback hits a JSONException, reaching the activity
 * through the callback's task chain; the activity must be a MainNewActivity or the cast throws.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class RemoveProgressAfterDetailFailure implements Runnable {
    public final MatchDetailCallback callback;

    public RemoveProgressAfterDetailFailure(MatchDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((MainNewActivity)
                callback.task
                        .listCallback
                        .refresher
                        .fragment
                        .activity).removeProgressDialog();
    }
}
