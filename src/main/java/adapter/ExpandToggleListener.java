/*
 * Click handler for one odds row header that opens or closes that row's nested ball list. It keeps
 * the drop icon's rotation and the header background in step with what
 * LiveOddsAdapter.onBindViewHolder draws. Opening a row also records it as the adapter's expanded
 * position and asks the adapter to rebind the row that was open before.
 */
package adapter;

import android.view.View;

import com.cyretia.liveline.R;

public final class ExpandToggleListener implements View.OnClickListener {
    public final LiveOddsAdapter.LiveOddsViewHolder holder;
    public final LiveOddsAdapter adapter;

    public ExpandToggleListener(LiveOddsAdapter adapter, LiveOddsAdapter.LiveOddsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onClick(View it) {
        (this.holder.header).setBackgroundResource(R.drawable.oddhist_shape);
        // Visibility 0 is View.VISIBLE, so an open list is closed here; expandedPosition is not
        // changed in this branch.
        if (this.holder.ballsList.getVisibility() == 0) {
            this.holder.dropIcon.setRotation(270.0F);
            this.holder.ballsList.setVisibility(View.GONE);
            (this.holder.header).setBackgroundResource(R.drawable.oddhist_shape);
        } else {
            // -1 means no row is open. notifyItemChanged only schedules the rebind, so by the time
            // it runs expandedPosition holds this row and the old row binds closed.
            if (this.adapter.expandedPosition >= 0) {
                this.adapter.notifyItemChanged(this.adapter.expandedPosition);
            }

            this.holder.scrollView.setFocusableInTouchMode(true);
            this.holder.scrollView.setDescendantFocusability(android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS);
            this.holder.scrollView.pageScroll(View.FOCUS_UP);
            this.holder.scrollView.fullScroll(View.FOCUS_UP);
            this.holder.scrollView.scrollTo(0, this.holder.container.getTop());
            this.holder.container.setFocusable(true);
            this.holder.ballsList.setFocusable(false);
            this.adapter.expandedPosition = this.holder.getAdapterPosition();
            this.holder.dropIcon.setRotation(90.0F);
            this.holder.ballsList.setVisibility(View.VISIBLE);
            (this.holder.header).setBackgroundResource(R.drawable.collap_shape);
        }

    }
}
