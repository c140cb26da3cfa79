/*
 * Moves the next page of at most ten matches from the fragment's tempUpcomingList into
 * upcomingMatchArrayList, removes repeated match ids, hands the new list to the adapter and
 * advances offset by ten. It changes views and the adapter, so it must run on the UI thread; both
 * the loader callback and the scroll listener call it through runOnUiThread.
 */
package app.series;

import android.util.Log;
import android.view.View;

import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.UpcomingCricket;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class UpcomingPageLoader implements Runnable {

    public final UpcomingMatchesFragment fragment;

    public UpcomingPageLoader(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.bottomLoader.setVisibility(View.VISIBLE);
        // With ten or fewer items, or once offset has passed the end, the whole list is appended
        // and the duplicate pass below keeps one copy of each.
        if (fragment.tempUpcomingList.size() > 10) {
            if (fragment.tempUpcomingList.size() > fragment.offset) {
                int tempEnd = fragment.offset + 10;
                Log.e("====Count====", "Count : " + fragment.offset + " temp: " + tempEnd);
                // The slice ends at offset + 10 or at the list end: 23 items at offset 20 copy
                // items 20 to 22.
                if (tempEnd > fragment.tempUpcomingList.size()) {
                    fragment.upcomingMatchArrayList.addAll(fragment.tempUpcomingList.subList(fragment.offset, fragment.tempUpcomingList.size()));
                } else {
                    fragment.upcomingMatchArrayList.addAll(fragment.tempUpcomingList.subList(fragment.offset, tempEnd));
                }

            } else {
                fragment.upcomingMatchArrayList.addAll(fragment.tempUpcomingList);
            }

        } else {
            fragment.upcomingMatchArrayList.addAll(fragment.tempUpcomingList);
        }
        ArrayList<UpcomingCricket> listWithoutDuplicates = null;
        ArrayList<UpcomingCricket> temp = fragment.upcomingMatchArrayList;
        // Keyed by match id: a later copy replaces the value but keeps the first position, so the
        // order follows first appearance.
        LinkedHashMap<Long, UpcomingCricket> lhmap = new LinkedHashMap<Long, UpcomingCricket>();
        for (int i = 0; i < temp.size(); i++) {
            lhmap.put(temp.get(i).getMatch_id(), temp.get(i));
        }
        listWithoutDuplicates = new ArrayList<UpcomingCricket>(lhmap.values());
        // A new list object replaces the field, so the adapter receives it through updateMatches.
        fragment.upcomingMatchArrayList = listWithoutDuplicates;
        fragment.adapter.updateMatches(fragment.upcomingMatchArrayList);
        // The list has grown, so every row is bound again; a range change left the old rows on screen
        fragment.adapter.notifyDataSetChanged();
        fragment.bottomLoader.setVisibility(View.GONE);
        ((MainNewActivity) fragment.activity).removeProgressDialog();
        // offset grows by ten on every run, even when the whole list was copied.
        fragment.offset += 10;
    }
}
