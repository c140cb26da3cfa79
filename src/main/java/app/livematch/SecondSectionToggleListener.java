/*
 * Click handler that runs the four innings layouts of a ScorecardFragment as an accordion centred
 * on the second layout. If another layout is open, it is swapped for the second; otherwise the
 * second is toggled.
 */
package app.livematch;

import android.view.View;

// Shows the second innings section, hiding whichever other section is open
public final class SecondSectionToggleListener implements View.OnClickListener {

    public final ScorecardFragment scorecard;

    public SecondSectionToggleListener(ScorecardFragment scorecardFragment) {
        this.scorecard = scorecardFragment;
    }

    @Override
    public final void onClick(View v) {
        // Checks run in the order first, third, fourth and act on the first open one found, so at
        // most one should be open. For example, if the fourth is open, a tap hides it and shows
        // the second. If none is open, the second opens; if only the second is open, it closes.
        if (scorecard.firstInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.firstInningsLayout.setVisibility(View.GONE);
            scorecard.secondInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.thirdInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.thirdInningsLayout.setVisibility(View.GONE);
            scorecard.secondInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.fourthInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.fourthInningsLayout.setVisibility(View.GONE);
            scorecard.secondInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.secondInningsLayout.getVisibility() == View.VISIBLE)
            scorecard.secondInningsLayout.setVisibility(View.GONE);
        else
            scorecard.secondInningsLayout.setVisibility(View.VISIBLE);
    }
}
