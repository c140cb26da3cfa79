/*
 * Bolds the text of the selected tab and resets the unselected one to normal. Each tab's TextView
 * is reached as child 1 of the tab view at the tab's position inside the TabLayout's first child.
 */
package app.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final FixturesFragment fragment;

    public TabStyleListener(FixturesFragment fixturesFragment) {
        this.fragment = fixturesFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        LinearLayout linearLayout = (LinearLayout) ((ViewGroup) this.fragment.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        TextView textView = (TextView) linearLayout.getChildAt(1);
        // Style 1 is Typeface.BOLD and keeps the current family; unselecting passes null and 0,
        // which returns the text to the default normal typeface.
        textView.setTypeface(textView.getTypeface(), 1);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) ((LinearLayout) ((ViewGroup) this.fragment.tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTypeface(null, 0);
    }
}
