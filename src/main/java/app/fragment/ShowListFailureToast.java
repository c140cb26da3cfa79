/*
 * Runs when the match-list request fails outright; it shows no toast and only closes the progress
 * dialog of the MainNewActivity.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class ShowListFailureToast implements Runnable {
    public final MatchListCallback listCallback;

    public ShowListFailureToast(MatchListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public final void run() {
        ((MainNewActivity)
                listCallback.refresher.fragment.activity).removeProgressDialog();
    }
}
