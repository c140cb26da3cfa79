/*
 * Shows each FancyModel as one row of layout_fencylistapi with five texts: the fancy label, back
 * price and size, and lay price and size. The list is the one passed to the constructor, kept by
 * reference, so the caller's later changes show once the adapter is notified. Every bind and every
 * count request writes a debug log under the same tag.
 */
package adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.Model.FancyModel;
import com.cyretia.liveline.R;

import java.util.ArrayList;

public final class FancyAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, so it must be non-null before getItemCount is called.
     */
    public ArrayList<FancyModel> fancyItems;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the inflater's context and is also the root for layout params, and
        // attachToRoot is false.
        View view = ItemInflater.inflateLayout(parent, R.layout.layout_fencylistapi, parent, false);
        return new FancyViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FancyViewHolder fancyViewHolder = (FancyViewHolder) holder;
        Log.d("--fancy--", "onBindViewHolder: " + fancyItems.get(fancyViewHolder.getAdapterPosition()).getFancy());
        fancyViewHolder.fancyText.setText(
                fancyItems.get(fancyViewHolder.getAdapterPosition()).getFancy());
        fancyViewHolder.backPriceText.setText(fancyItems.get(fancyViewHolder.getAdapterPosition()).getBack_price());
        fancyViewHolder.backSizeText.setText(fancyItems.get(fancyViewHolder.getAdapterPosition()).getBack_size());
        fancyViewHolder.layPriceText.setText(fancyItems.get(fancyViewHolder.getAdapterPosition()).getLay_price());
        fancyViewHolder.laySizeText.setText(fancyItems.get(fancyViewHolder.getAdapterPosition()).getLay_size());

    }

    @Override
    public final int getItemCount() {
        Log.d("--fancy--", "item size: " + fancyItems.size());
        return fancyItems.size();
    }

    /**
     * The raw ArrayList goes unchecked into ArrayList<FancyModel>, so an element of another type
     * fails with ClassCastException only when that row is bound.
     */
    public FancyAdapter(ArrayList fancyItems) {
        new ArrayList<>();
        this.fancyItems = fancyItems;
    }

    public static final class FancyViewHolder extends RecyclerView.ViewHolder {

        public TextView fancyText;
        public TextView backPriceText;
        public TextView backSizeText;
        public TextView layPriceText;
        public TextView laySizeText;

        public FancyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The pairing of fields to ids decides which column shows which value. For example,
            // back price goes to txtno and lay price goes to txtyes.
            fancyText = (TextView) itemView.findViewById(R.id.txtfallof);
            backPriceText = (TextView) itemView.findViewById(R.id.txtno);
            backSizeText = (TextView) itemView.findViewById(R.id.txt);
            layPriceText = (TextView) itemView.findViewById(R.id.txtyes);
            laySizeText = (TextView) itemView.findViewById(R.id.txt1);
        }
    }
}
