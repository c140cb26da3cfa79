/*
 * Click handler that casts the owner's activity to MainNewActivity and asks it to open news. A
 * null activity makes the click do nothing, and any other activity type throws ClassCastException.
 */
package app.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyretia.liveline.Activity.MainNewActivity;

public final class OpenNewsClickListener implements android.view.View.OnClickListener {
    public final LiveMatchFragment owner;

    public OpenNewsClickListener(LiveMatchFragment liveMatchFragment) {
        this.owner = liveMatchFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity fragmentActivity = this.owner.activity;
        if (fragmentActivity != null) {
            ((MainNewActivity) fragmentActivity).openNews();
        }
    }
}
