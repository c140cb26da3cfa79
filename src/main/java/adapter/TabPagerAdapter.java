/*
 * Pager adapter that serves fragments in the order addFragment added them, with a blank title for
 * every page.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList fragments = new ArrayList();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }

    public int getCount() {
        return this.fragments.size();
    }

    @NonNull
    public Fragment getItem(int position) {
        Fragment fragment = (Fragment) this.fragments.get(position);
        return fragment;
    }

    public int getItemPosition(@NonNull Object object)
    {
            // POSITION_NONE reports every page as gone, so each notifyDataSetChanged makes the
            // pager rebuild all of its pages from getItem.
            return POSITION_NONE;
    }

    public CharSequence getPageTitle(int position) {
        return "";
    }
}
