/*
 * Closes the progress dialog when the match-list reply parses but its status is false, leaving
 * matchList and the empty-state text unchanged.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class RemoveProgressAfterListStatusFailure implements Runnable {
    public final MatchListCallback listCallback;

    public RemoveProgressAfterListStatusFailure(MatchListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public final void run() {
        ((MainNewActivity)
                listCallback.refresher.fragment.activity).removeProgressDialog();
    }
}
