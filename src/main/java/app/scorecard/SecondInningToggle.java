/*
 * Click listener that opens the host fragment's second inning panel in place of whichever inning
 * panel is open. It sets visibility directly on the four panel fields that ScorecardFragment binds
 * in onCreateView, so those fields must be bound before any click arrives.
 */
package app.scorecard;

import android.view.View;

public final class SecondInningToggle implements View.OnClickListener {
    public final ScorecardFragment host;

    public SecondInningToggle(ScorecardFragment host) {
        this.host = host;
    }

    // Shows the second inning panel in place of any other open one; hides it when it is already open alone.
    @Override
    public final void onClick(View v) {
        // The first, third and fourth panels are checked in that order and only the first open one
        // is closed; the second panel itself is hidden only when none of the three is open.
        if (host.firstInningPanel.getVisibility() == View.VISIBLE) {
            host.firstInningPanel.setVisibility(View.GONE);
            host.secondInningPanel.setVisibility(View.VISIBLE);
        } else if (host.thirdInningPanel.getVisibility() == View.VISIBLE) {
            host.thirdInningPanel.setVisibility(View.GONE);
            host.secondInningPanel.setVisibility(View.VISIBLE);
        } else if (host.fourthInningPanel.getVisibility() == View.VISIBLE) {
            host.fourthInningPanel.setVisibility(View.GONE);
            host.secondInningPanel.setVisibility(View.VISIBLE);
        } else if (host.secondInningPanel.getVisibility() == View.VISIBLE) {
            host.secondInningPanel.setVisibility(View.GONE);
        } else {
            host.secondInningPanel.setVisibility(View.VISIBLE);
        }
    }
}
