/*
 * Reads one database value describing news availability and switches a NewsFragment between its
 * message text and its news layout. The value becomes fragment.items whether it arrives as a list
 * or as a keyed map. For each non-null item, a true status hides the news layout, shows the
 * message and dismisses the progress dialog, while a false status shows the layout, hides the
 * message and starts a new NewsLoadTask. Cancellation is ignored.
 */
package app.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.cyretia.liveline.Activity.MainNewActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class NewsSnapshotListener implements ValueEventListener {

    public final NewsFragment fragment;

    public NewsSnapshotListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) { }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        fragment.items = new ArrayList<>();

        // The value may arrive either as a list or as a keyed map
        Object value = snapshot.getValue();
        if (value instanceof ArrayList) {
            // A list value keeps its positions and may hold null entries, which the loop below
            // skips.
            fragment.items = (ArrayList<HashMap<String, Object>>) snapshot.getValue();
        } else if (value instanceof HashMap) {
            HashMap<String, Object> map = (HashMap<String, Object>) snapshot.getValue();
            // Map values are added in the map's key-set order.
            for (String key : map.keySet()) {
                fragment.items.add((HashMap<String, Object>) map.get(key));
            }
        }

        // Process news items
        if (fragment.items != null) {
            for (int i = 0; i < fragment.items.size(); i++) {
                HashMap<String, Object> item = fragment.items.get(i);
                if (item != null) {
                    // Each item needs a Boolean status; a missing one is null and throws when
                    // unboxed in the test below.
                    Boolean isAvailable = (Boolean) item.get("status");

                    if (isAvailable) {
                        // Handle empty state
                        fragment.newsLayout.setVisibility(View.INVISIBLE);
                        fragment.messageText.setVisibility(View.VISIBLE);
                        ((MainNewActivity) fragment.activity).removeProgressDialog();
                    } else {
                        // Show content
                        fragment.newsLayout.setVisibility(View.VISIBLE);
                        fragment.messageText.setVisibility(View.GONE);
                        // Each item with a false status starts its own task, so two such items
                        // start two loads.
                        fragment.new NewsLoadTask().execute();
                    }
                }
            }
        }
    }
}
