/*
 * Click handler that runs the four innings layouts of a ScorecardFragment as an accordion centred
 * on the fourth layout. If another layout is open, it is swapped for the fourth; otherwise the
 * fourth is toggled.
 */
package app.livematch;

import android.view.View;

// Shows the fourth innings section, hiding whichever other section is open
public final class FourthSectionToggleListener implements View.OnClickListener {

    public final ScorecardFragment scorecard;

    public FourthSectionToggleListener(ScorecardFragment scorecardFragment) {
        this.scorecard = scorecardFragment;
    }

    @Override
    public final void onClick(View v) {
        // Checks run in the order first, second, third and stop at the first open layout found, so
        // at most one should be open. For example, if the second is open, a tap hides it and shows
        // the fourth; if none is open, the fourth opens.
        if (scorecard.firstInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.firstInningsLayout.setVisibility(View.GONE);
            scorecard.fourthInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.secondInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.secondInningsLayout.setVisibility(View.GONE);
            scorecard.fourthInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.thirdInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.thirdInningsLayout.setVisibility(View.GONE);
            scorecard.fourthInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.fourthInningsLayout.getVisibility() == View.VISIBLE) {
            // Reached only when none of the other three layouts is open, so a tap on an already
            // open fourth section simply closes it.
            scorecard.fourthInningsLayout.setVisibility(View.GONE);
        } else
            scorecard.fourthInningsLayout.setVisibility(View.VISIBLE);
    }
}
