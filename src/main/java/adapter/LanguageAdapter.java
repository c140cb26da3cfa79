/*
 * Shows the supported language names as a list with a radio button on each row, checking the one
 * that LanguageUtils reports as saved for the activity. A tap on a row goes through
 * LanguageClickListener, which passes that row's language string to the LanguageSelectionListener
 * given to the constructor. The adapter only reads the saved language; it never changes it.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.R;

import java.util.ArrayList;

import app.util.LanguageUtils;
import adapter.LanguageSelectionListener;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<String> languages = new ArrayList<>();
    public LanguageSelectionListener selectionListener;


    public LanguageAdapter(Activity activity, ArrayList<String> languages, LanguageSelectionListener listener) {
        this.activity = activity;
        this.languages = languages;
        this.selectionListener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LanguageViewHolder holder1 = (LanguageViewHolder) holder;
        holder1.languageText.setText(languages.get(position));
        // The button is disabled after its state is set, so the user cannot toggle it directly.
        // Its check mark is recomputed from the saved language on every bind.
        holder1.radioButton.setEnabled(true);
        // The box is checked for the row whose language code is the saved one's (the default "en" is English's).
        holder1.radioButton.setChecked(LanguageUtils.getLanguage(LanguageUtils.getLanguage(activity)).equals(LanguageUtils.getLanguage(languages.get(position))));
        holder1.radioButton.setEnabled(false);
        // The divider is hidden under the last row so the list ends without a trailing line. Every
        // other row sets it visible, which also restores it on recycled rows.
        if (position == languages.size() - 1) {
            holder1.divider.setVisibility(View.GONE);
        } else {
            holder1.divider.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind, and it reads the row's position only when the
        // click happens.
        holder1.itemView.setOnClickListener(new LanguageClickListener(LanguageAdapter.this, holder1));
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(ItemInflater.inflateLayout(parent,R.layout.speech_item,parent,false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return languages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Positions 0, 3, 6 and so on get type 0, and all others get 1. Both types inflate
        // speech_item, so the value only splits rows into two recycling pools.
        return position % 3 == 0 ? 0 : 1;
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView languageText;
        public RadioButton radioButton;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view);
            languageText =  itemView.findViewById(R.id.tvSpeech);
            radioButton = itemView.findViewById(R.id.toggleButton1);
        }
    }
}
