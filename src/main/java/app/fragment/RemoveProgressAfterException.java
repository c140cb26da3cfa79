/*
 * Closes the progress dialog after MatchDetailCallback catches any non-JSON exception, going
 * through the callback's task to the fragment's activity, which must be a MainNewActivity.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class RemoveProgressAfterException implements Runnable {
    public final MatchDetailCallback callback;

    public RemoveProgressAfterException(MatchDetailCallback callback) {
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
