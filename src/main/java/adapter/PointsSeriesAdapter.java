/*
 * Shows one row per series with its title and a nested vertical RecyclerView of that series'
 * points rows. Each bind gives the inner list a new PointsTableAdapter over the series' rows.
 * seriesList has no initial value, so it must be set before the RecyclerView asks for the item
 * count.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.PointsModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class PointsSeriesAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Null until assigned, and getItemCount dereferences it.
     */
    public ArrayList<PointsModel> seriesList;

    public PointsSeriesAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return seriesList.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_points_table, parent, false);
        return new PointsSeriesViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointsSeriesViewHolder pointsSeriesViewHolder = (PointsSeriesViewHolder) holder;
        pointsSeriesViewHolder.titleText.setText(seriesList.get(position).getTitle());
        // A fresh inner adapter and layout manager on every bind fully replace what a recycled
        // holder showed for an earlier series.
        PointsTableAdapter pointsAdapter = new PointsTableAdapter(activity, seriesList.get(position).getPointsList());
        // The layout manager is set before the adapter, so the inner list can lay out its rows as
        // soon as it has data.
        pointsSeriesViewHolder.pointsRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        pointsSeriesViewHolder.pointsRecycler.setAdapter(pointsAdapter);
    }

    public static final class PointsSeriesViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RecyclerView pointsRecycler;

        public PointsSeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title);
            pointsRecycler = itemView.findViewById(R.id.rv_points);
        }
    }
}
