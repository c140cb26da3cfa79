/*
 * Closes the progress dialog when the match-list request returns a non-successful HTTP status; the
 * fragment's activity is cast to MainNewActivity.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class RemoveProgressAfterListNullBody implements Runnable {
    public final MatchListCallback listCallback;

    public RemoveProgressAfterListNullBody(MatchListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public final void run() {
        ((MainNewActivity)
                listCallback.refresher.fragment.activity).removeProgressDialog();
    }
}
