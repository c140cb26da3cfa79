/*
 * Serves ViewPager2 pages from a fragments list that the caller fills before use. createFragment
 * returns the stored fragment at that position, and the count is the list size.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class MatchPagerAdapter extends FragmentStateAdapter {
    /**
     * The list is raw, so any entry that is not a Fragment fails at the cast in createFragment.
     */
    public ArrayList fragments = new ArrayList();

    public MatchPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
