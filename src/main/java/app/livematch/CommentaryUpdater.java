/*
 * Runs on the UI thread to reconcile a freshly fetched, newest-first list of overs with
 * fragment.overs and to notify the adapter with the narrowest change found. A first non-empty list
 * is inserted as a range, a list one longer is treated as one new over at row 0, an equal-length
 * list refreshes row 0 only when its newest over differs, and any other length change redraws
 * everything.
 */
package app.livematch;

import static app.livematch.CommentaryFragment.FIRST_INDEX;

import android.view.View;

import com.cyretia.liveline.Model.OverModel;

import java.util.ArrayList;

import commentary.CommentaryItem;

public final class CommentaryUpdater implements Runnable {
    public final CommentaryFragment fragment;
    public final ArrayList newOvers;
    public CommentaryUpdater(CommentaryFragment commentaryFragment, ArrayList overs) {
        fragment = commentaryFragment;
        newOvers = overs;
    }

    @Override
    public final void run() {
        // These run even when newOvers is empty, in which case no branch below matches and the
        // list data stays as it was.
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.commentaryRecycler.setVisibility(View.VISIBLE);

        if (fragment.overs.isEmpty() && !newOvers.isEmpty()) {

            // The fetched list is copied and the adapter is given that same copy, so after each
            // update fragment.overs and the adapter share one list object.
            fragment.overs = new ArrayList<>(newOvers);
            fragment.commentaryAdapter.overs = fragment.overs;
            fragment.commentaryAdapter.notifyItemRangeInserted(FIRST_INDEX, fragment.overs.size());
        } else if (!fragment.overs.isEmpty() && !newOvers.isEmpty()) {
            if (fragment.overs.size() == newOvers.size()) {
                // Same number of overs: only the latest over may have changed
                ArrayList<CommentaryItem> commentariesModel1 = fragment.overs.get(FIRST_INDEX).getCommentaryModelArrayList();
                ArrayList<CommentaryItem> commentariesModel2 = ((OverModel) newOvers.get(FIRST_INDEX)).getCommentaryModelArrayList();
                // A different item count in the newest over means it gained or lost entries, so
                // row 0 is refreshed without comparing further.
                if (commentariesModel2.size() != commentariesModel1.size()) {
                    fragment.overs = new ArrayList<>(newOvers);
                    fragment.commentaryAdapter.overs = fragment.overs;
                    fragment.commentaryAdapter.notifyItemChanged(FIRST_INDEX);
                    return;
                }
                // With equal counts, the text-over values of the first items decide: equal values
                // mean no change, and when both are null no branch runs and nothing is refreshed.
                String time1 = commentariesModel1.get(FIRST_INDEX).getTextOver();
                String time2 = ((CommentaryItem) commentariesModel2.get(FIRST_INDEX)).getTextOver();
                if (time1 != null && time2 != null) {
                    if (time2.equals(time1)) {
                        return;
                    } else {
                        fragment.overs = new ArrayList<>(newOvers);
                        fragment.commentaryAdapter.overs = fragment.overs;
                        fragment.commentaryAdapter.notifyItemChanged(FIRST_INDEX);
                    }

                } else if (time1 != null) {
                    fragment.overs = new ArrayList<>(newOvers);
                    fragment.commentaryAdapter.overs = fragment.overs;
                    fragment.commentaryAdapter.notifyItemChanged(FIRST_INDEX);
                } else if (time2 != null) {
                    fragment.overs = new ArrayList<>(newOvers);
                    fragment.commentaryAdapter.overs = fragment.overs;
                    fragment.commentaryAdapter.notifyItemChanged(FIRST_INDEX);
                }
            } else {
                // Exactly one new over shifts every row down by one, so it is inserted at row 0;
                // any other size difference redraws the whole range.
                if (fragment.overs.size() + 1 == newOvers.size()) {
                    fragment.overs = new ArrayList<>(newOvers);
                    fragment.commentaryAdapter.overs = fragment.overs;
                    fragment.commentaryAdapter.notifyItemInserted(FIRST_INDEX);
                    fragment.commentaryAdapter.notifyItemChanged(FIRST_INDEX + 1);
                } else {
                    fragment.overs = new ArrayList<>(newOvers);
                    fragment.commentaryAdapter.overs = fragment.overs;
                    fragment.commentaryAdapter.notifyDataSetChanged();
                }

            }
        }
    }
}
