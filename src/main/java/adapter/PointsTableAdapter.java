/*
 * Shows one points-table row per team, with a flag image loaded by Glide and seven text columns.
 * Each text column shows "-" when its value is empty. Each column sits in its own try block, so an
 * exception on one field, such as a null value, is printed and the other columns are still filled.
 * The rows list comes from the constructor and is kept by reference.
 */
package adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Model.PointsModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class PointsTableAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * The caller's list, read directly by position in onBindViewHolder.
     */
    public ArrayList<PointsModel.PointsRow> pointsRows;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_pointstable, parent, false);
        return new PointsTableViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // Logs the count each time RecyclerView asks for it.
        Log.d("--points_table--", "getItemCount: " + pointsRows.size());
        return pointsRows.size();
    }

    public PointsTableAdapter(Activity activity, ArrayList<PointsModel.PointsRow> pointsRows) {
        this.activity = activity;
        this.pointsRows = pointsRows;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointsTableViewHolder pointsTableViewHolder = (PointsTableViewHolder) holder;

        // A null team makes isEmpty throw, and the catch prints the stack trace. The team view
        // then keeps whatever text it held before, which may come from a recycled row.
        try {
            if (pointsRows.get(position).team.isEmpty()) {
                pointsTableViewHolder.teamName.setText("-");
            } else {
                pointsTableViewHolder.teamName.setText(pointsRows.get(position).team);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loads with the application context, so the request follows the application's lifecycle
        // rather than the activity's. The placeholder drawable shows until the flag loads or when
        // it fails. This call is outside any try block.
        Glide.with(activity.getApplicationContext()).load(pointsRows.get(position).flag)
                .placeholder(R.drawable.flag_placeholder).into(pointsTableViewHolder.flagImage);

        try {
            // The same rule applies to each column: an empty string becomes "-" and any other
            // value is shown as given.
            if (pointsRows.get(position).played.isEmpty()) {
                pointsTableViewHolder.matchesPlayed.setText("-");
            } else {
                pointsTableViewHolder.matchesPlayed.setText(pointsRows.get(position).played);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (pointsRows.get(position).won.isEmpty()) {
                pointsTableViewHolder.wins.setText("-");
            } else {
                pointsTableViewHolder.wins.setText(pointsRows.get(position).won);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (pointsRows.get(position).lost.isEmpty()) {
                pointsTableViewHolder.losses.setText("-");
            } else {
                pointsTableViewHolder.losses.setText(pointsRows.get(position).lost);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (pointsRows.get(position).noResult.isEmpty()) {
                pointsTableViewHolder.noResult.setText("-");
            } else {
                pointsTableViewHolder.noResult.setText(pointsRows.get(position).noResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (pointsRows.get(position).points.isEmpty()) {
                pointsTableViewHolder.points.setText("-");
            } else {
                pointsTableViewHolder.points.setText(pointsRows.get(position).points);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, an empty net run rate shows "-" and "0.512" shows as "0.512".
        try {
            if (pointsRows.get(position).netRunRate.isEmpty()) {
                pointsTableViewHolder.netRunRate.setText("-");
            } else {
                pointsTableViewHolder.netRunRate.setText(pointsRows.get(position).netRunRate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the flag image and the seven text views of one row, matched to their ids once per
     * inflated view.
     */
    public static final class PointsTableViewHolder extends RecyclerView.ViewHolder {

        public ImageView flagImage;
        public TextView teamName;
        public TextView matchesPlayed;
        public TextView wins;
        public TextView losses;
        public TextView noResult;
        public TextView points;
        public TextView netRunRate;


        public PointsTableViewHolder(@NonNull View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.img_flag);

            LinearLayout mainLayout = itemView.findViewById(R.id.ln);
            teamName = itemView.findViewById(R.id.name);
            matchesPlayed = itemView.findViewById(R.id.txtp);
            wins = itemView.findViewById(R.id.txtw);
            losses = itemView.findViewById(R.id.txtl);
            noResult = itemView.findViewById(R.id.txtnr);
            netRunRate = itemView.findViewById(R.id.txtnrr);
            points = itemView.findViewById(R.id.txtpts);

        }
    }
}
