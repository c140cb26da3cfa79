/*
 * Shows a list of overs, each row holding a title and a collapsible nested list of that over's
 * entries. Each element of items is itself a list. When showBalls is set, onBindViewHolder copies
 * that list as typed ball entries into an OddsHistoryAdapter. Otherwise it expands map entries
 * with their "extra" sub-entries, reverses the result and hands it to an OddsSubListAdapter. Only
 * the row at expandedPosition is drawn open, and ExpandToggleListener sets that position when a
 * header is tapped.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.liveOddsHistory;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class LiveOddsAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly; each element is cast to ArrayList when bound.
     */
    public ArrayList<Object> items = new ArrayList<>();



    public LiveOddsAdapter(Context context,ArrayList list) {
        this.context = context;
        items = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        return new LiveOddsViewHolder(ItemInflater.inflate(parent, R.layout.layout_liveoddslist, parent, false));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 3, 7, 11 and so on get type 0 and the rest get type 1; onCreateViewHolder
        // ignores viewType and inflates one layout for all.
        if (position % 4 == 3)
            return 0;
        else
            return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final LiveOddsViewHolder holder = (LiveOddsViewHolder) viewHolder;


        // The open or closed look is redrawn from expandedPosition on every bind, since a reused
        // holder still shows the state of its previous row.
        if(position == expandedPosition){
            holder.header.setBackgroundResource(R.drawable.collap_shape);
            holder.ballsList.setVisibility(View.VISIBLE);
            holder.dropIcon.setRotation(90.0F);
        }else {
            holder.header.setBackgroundResource(R.drawable.oddhist_shape);
            holder.ballsList.setVisibility(View.GONE);
            holder.dropIcon.setRotation(270.0F);
        }


        // Overs are numbered from the end of the list
        String overNumber = (items.size() - position) + "";
        // With 20 overs, position 0 is titled over 20 and position 19 over 1.
        holder.title.setText(context.getString(R.string.over) + " - (" + overNumber + ")");

        holder.header.setBackgroundResource(R.drawable.oddhist_shape);
        holder.header.setTag(position);


        // A new listener is made on each bind and holds this holder, so a tap acts on whatever row
        // the holder currently shows.
        holder.header.setOnClickListener(new ExpandToggleListener(this, holder));

        if(showBalls) {

            ArrayList<liveOddsHistory> balls  = new ArrayList<>();
            // Ball entries are read from the item at the holder's current adapter position and
            // copied one by one with a cast to liveOddsHistory, so an element of another type
            // throws here.
            for (int y = 0; y < ((ArrayList)items.get(holder.getAdapterPosition())).size(); y++) {
                liveOddsHistory ball = (liveOddsHistory) ((ArrayList)items.get(holder.getAdapterPosition())).get(y);
                balls.add(ball);
            }

            OddsHistoryAdapter oddsHistoryAdapter = new OddsHistoryAdapter(balls);
            holder.ballsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.ballsList.setAdapter(oddsHistoryAdapter);
            Log.d("--balls_array--","balls array: "+balls.size());
        }
        else{
            try {
                // odd history - changing the format
                Log.d("--size_adapter","item position: "+holder.getAdapterPosition()+"  &&  Ball Size: "+((ArrayList) items.get(holder.getAdapterPosition())).size());

                ArrayList unchangedArray = null;
                ArrayList arrayList = null;

                // unchangedArray is walked by its original indexes while arrayList receives the
                // inserted extras, so the inserts never shift the entries still being walked.
                if (items.get(position) != null) {
                    unchangedArray = new ArrayList<>(((ArrayList) items.get(position)));
                    arrayList = new ArrayList<>(((ArrayList) items.get(position)));
                }

                if (unchangedArray != null) {
                    // inserted counts the extras added so far. For [A, B], where A has extras x
                    // and y and B has z, the inserts land at 1, 2 and 1+2+1=4, giving [A, x, y, B,
                    // z].
                    int inserted = 0;
                    for (int i = 0; i < unchangedArray.size(); i++) {

                        // This cast is outside the inner try, so a non-map entry ends the whole
                        // path in the outer catch and ballsList keeps whatever adapter it had.
                        HashMap hashMap = (HashMap) unchangedArray.get(i);

                        Log.d("--hash--","position : "+holder.getAdapterPosition()+": "+hashMap.size());
                        try {
                            // entries under "extra" are inserted after their item, ordered by "rn"
                            if (hashMap.containsKey("extra")) {
                                HashMap<String, Object> extraMap = ((HashMap<String, Object>) hashMap.get("extra"));
                                Object[] keys = extraMap.keySet().toArray();
                                // A single extra is inserted as it is, without reading its rn.
                                if (keys.length == 1) {
                                    // Extras go right after their owning entry. Indexes come from
                                    // the original list, shifted by the extras already inserted.
                                    arrayList.add(i + inserted + 1, extraMap.get(keys[0].toString()));
                                    inserted++;
                                } else {

                                    // Sorts the keys by the integer rn of each extra. After any
                                    // swap j becomes -1, and the loop's j++ restarts it at 0, so
                                    // the loop ends only after a pass with no swap; rn 3, 1, 2
                                    // becomes 1, 2, 3. A missing or non-numeric rn throws before
                                    // any insert, so that entry gets no extras.
                                    for (int j = 0; j < keys.length - 1; j++) {
                                        HashMap map1 = (HashMap) extraMap.get(keys[j].toString());
                                        HashMap map2 = (HashMap) extraMap.get(keys[j + 1].toString());

                                        if (Integer.parseInt((String) map1.get("rn")) > Integer.parseInt((String) map2.get("rn"))) {
                                            Object temp = keys[j];
                                            keys[j] = keys[j + 1];
                                            keys[j + 1] = temp;
                                            j = -1;
                                        }
                                    }

                                    for (int k = 0; k < keys.length; k++) {
                                        Log.d("LLLL_Extra", extraMap.get(keys[k].toString()).toString());
                                        // Each extra goes right after the previous one, so extras
                                        // follow their entry in rising rn order.
                                        arrayList.add(i + inserted + 1, extraMap.get(keys[k].toString()));
                                        inserted++;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reversing puts the last entry first, and each owner's extras then sit just
                // before it in falling rn order: [A, x, y, B, z] becomes [z, B, y, x, A].
                if (arrayList != null)
                    Collections.reverse(arrayList);

                OddsSubListAdapter oddsSubListAdapter = new OddsSubListAdapter(context, arrayList);
                holder.ballsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                holder.ballsList.setAdapter(oddsSubListAdapter);

            }catch (Exception e){
                e.printStackTrace();
            }


        }

    }

    /**
     * Position of the open row, or -1 when none is open; ExpandToggleListener writes it and every
     * bind reads it.
     */
    public int expandedPosition = -1;
    /**
     * Read on each bind to choose the item shape and nested adapter, so changing it only affects
     * rows bound afterwards.
     */
    public boolean showBalls = false;

    public static final class LiveOddsViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView dropIcon;
        public LinearLayout container;
        public RelativeLayout header;
        public RecyclerView ballsList;
        public NestedScrollView scrollView;

        public LiveOddsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt);
            dropIcon = itemView.findViewById(R.id.imgdrop);
            container = itemView.findViewById(R.id.ln);
            header = itemView.findViewById(R.id.rel);
            ballsList = itemView.findViewById(R.id.gdridchild);
            scrollView = itemView.findViewById(R.id.scroll);
        }
    }

}
