/*
 * Handles a tap on a language row by looking up the language at the holder's current adapter
 * position and passing it to the adapter's selection listener.
 */
package adapter;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;

    public LanguageClickListener(LanguageAdapter languageAdapter, LanguageAdapter.LanguageViewHolder languageViewHolder) {
        this.adapter = languageAdapter;
        this.holder = languageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.selectionListener.languageClicked(this.adapter.languages.get(this.holder.getAdapterPosition()));
    }
}
