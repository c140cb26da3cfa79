/*
 * Runs when a match-detail request fails outright. It shows no toast and only closes the progress
 * dialog, reaching MainNewActivity through the callback's task chain.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class ShowDetailFailureToast implements Runnable {
    public final MatchDetailCallback callback;

    public ShowDetailFailureToast(MatchDetailCallback callback) {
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
