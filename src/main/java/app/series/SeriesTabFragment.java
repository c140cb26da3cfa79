/*
 * Hosts a two-tab series screen in which two radio buttons swap a child fragment inside a frame:
 * upcoming matches on start and on the first button, recent matches on the second. onCreate reads
 * the series id and name from the arguments, onCreateView binds the views, and onViewCreated then
 * shows the first tab. The child fragments read seriesId and seriesName back from this parent in
 * their own onCreate, so the arguments must be set before this fragment is created.
 */
package app.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyretia.liveline.R;

import app.util.ActivityCleaner;

public class SeriesTabFragment extends Fragment {
    /**
     * The views are bound in onCreateView and are null until then; onViewCreated and
     * replaceFragment dereference them, and the frame's id is the container that every tab
     * replacement targets.
     */
    public RadioButton upcomingRadio, finishedRadio;
    public FrameLayout frameLayout;
    public int seriesId;
    public String seriesName;
    public FragmentActivity activity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons are reset to the unselected background before the chosen one is
        // highlighted, the same three steps each click listener repeats.
        upcomingRadio.setBackgroundResource(R.drawable.not_selected);
        finishedRadio.setBackgroundResource(R.drawable.not_selected);
        upcomingRadio.setBackgroundResource(R.drawable.selected);
        // The upcoming tab is shown first each time the view is created.
        replaceFragment(new UpcomingMatchesFragment());
        upcomingRadio.setOnClickListener(view1 -> {
            upcomingRadio.setBackgroundResource(R.drawable.not_selected);
            finishedRadio.setBackgroundResource(R.drawable.not_selected);
            upcomingRadio.setBackgroundResource(R.drawable.selected);
            // A fresh UpcomingMatchesFragment is built on every tap, and its onViewCreated starts
            // a new load, so tapping the active tab again reloads it.
            replaceFragment(new UpcomingMatchesFragment());

        });
        finishedRadio.setOnClickListener(view2 -> {
            upcomingRadio.setBackgroundResource(R.drawable.not_selected);
            finishedRadio.setBackgroundResource(R.drawable.not_selected);
            finishedRadio.setBackgroundResource(R.drawable.selected);
            replaceFragment(new RecentMatchesFragment());
        });
    }

    public void replaceFragment(Fragment fragment) {
        // The child manager makes this fragment the owner of the tab fragments, so
        // getParentFragment in them returns it; replace removes whatever the frame held before.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameLayout.getId(), fragment);
        // commit only schedules the transaction, so the new fragment is attached after this method
        // returns, not within it.
        fragmentTransaction.commit(); // save the changes
    }

    public SeriesTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached; the activity is kept for
        // onPause.
        activity = requireActivity();
        if (getArguments() != null) {
            // Missing keys give 0 and the empty string; with no arguments at all the fields keep 0
            // and null.
            seriesId = getArguments().getInt("series_id", 0);
            seriesName = getArguments().getString("series_name", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.series_tab_fragment, parent, false);
        TextView matchTxt = view.findViewById(R.id.txt_no_matches);
        RelativeLayout netError = view.findViewById(R.id.relnetworkerror);
        upcomingRadio = view.findViewById(R.id.radio_upcoming);
        finishedRadio = view.findViewById(R.id.radio_finished);
        frameLayout = view.findViewById(R.id.frame_layout);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }
}
