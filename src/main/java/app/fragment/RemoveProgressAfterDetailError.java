/*
 * Closes the progress dialog on the UI thread when MatchDetailTask fails before its request is
 * sent; the activity must be a MainNewActivity or the cast throws.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class RemoveProgressAfterDetailError implements Runnable {
    public final MatchDetailTask task;

    public RemoveProgressAfterDetailError(MatchDetailTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ((MainNewActivity)
                task.listCallback.refresher.fragment.activity)
                .removeProgressDialog();
    }
}
