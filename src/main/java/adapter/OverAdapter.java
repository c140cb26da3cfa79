/*
 * Shows one row per OverModel, each row holding its own vertical RecyclerView driven by a new
 * CommentaryAdapter over that over's commentary list. The constructor stores the given list as it
 * is, so the count logged and returned by getItemCount follows the caller's later edits to that
 * list.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.OverModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class OverAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<OverModel> overs;

    public static final class OverViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView overList;

        public OverViewHolder(@NonNull View view) {
            super(view);
            this.overList = (RecyclerView) view.findViewById(R.id.rv_over);
        }
    }

    @Override
    public int getItemCount() {
        StringBuilder message = new StringBuilder("getItemCount: ");
        message.append(this.overs.size());
        Log.d("--over--size--", message.toString());
        return this.overs.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OverViewHolder(ItemInflater.inflate(viewGroup, R.layout.item_over_commentory, viewGroup, false));
    }

    public OverAdapter(Context context2, ArrayList<OverModel> arrayList) {
        new ArrayList();
        this.context = context2;
        // Stored by reference, so after changing the list the caller must tell this adapter for
        // the rows to update.
        this.overs = arrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        OverViewHolder viewHolder2 = (OverViewHolder) viewHolder;
        // Reads the over by the bind parameter i rather than by the holder's adapter position.
        OverModel overModel = overs.get(i);
        // A new inner adapter and layout manager are set on every bind, because a recycled
        // holder's inner list still shows the previous over.
        CommentaryAdapter commentaryAdapter = new CommentaryAdapter(context, overModel.getCommentaryModelArrayList());
        viewHolder2.overList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        viewHolder2.overList.setAdapter(commentaryAdapter);
    }
}
