/*
 * Click handler that runs the four innings layouts of a ScorecardFragment as an accordion centred
 * on the first layout. If another layout is open, it is swapped for the first; otherwise the first
 * is toggled.
 */
package app.livematch;

import android.view.View;

// Shows the first innings section, hiding whichever other section is open
public final class FirstSectionToggleListener implements View.OnClickListener {

    public final ScorecardFragment scorecard;

    public FirstSectionToggleListener(ScorecardFragment scorecardFragment) {
        this.scorecard = scorecardFragment;
    }

    @Override
    public final void onClick(View v) {
        // Checks run in the order second, third, fourth and act on the first open one found, so at
        // most one should be open. For example, if the third is open, a tap hides it and shows the
        // first. If none is open, the first opens; if only the first is open, it closes.
        if (scorecard.secondInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.secondInningsLayout.setVisibility(View.GONE);
            scorecard.firstInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.thirdInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.thirdInningsLayout.setVisibility(View.GONE);
            scorecard.firstInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.fourthInningsLayout.getVisibility() == View.VISIBLE) {
            scorecard.fourthInningsLayout.setVisibility(View.GONE);
            scorecard.firstInningsLayout.setVisibility(View.VISIBLE);
        } else if (scorecard.firstInningsLayout.getVisibility() == View.VISIBLE)
            scorecard.firstInningsLayout.setVisibility(View.GONE);
        else
            scorecard.firstInningsLayout.setVisibility(View.VISIBLE);
    }
}
