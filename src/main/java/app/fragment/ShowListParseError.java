/*
 * Runs when the match-list reply cannot be parsed; it shows no message and only closes the
 * progress dialog of the MainNewActivity.
 */
package app.fragment;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class ShowListParseError implements Runnable {
    public final MatchListCallback listCallback;

    public ShowListParseError(MatchListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public final void run() {
        ((MainNewActivity)
                listCallback.refresher.fragment.activity).removeProgressDialog();
    }
}
