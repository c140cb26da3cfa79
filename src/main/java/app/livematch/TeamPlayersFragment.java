/*
 * Shows a team's players in two grids, the selected players and the rest of the available players,
 * with radio filters by role. setPlayers must supply copies of both lists before the view is
 * built. onCreateView removes every selected name from the available list, builds both adapters
 * and chooses between the grids and the no-data text. onViewCreated then splits the selected
 * players into batsmen, bowlers and all-rounders, and the radio listener swaps one of these lists,
 * or the full selection, into the upper grid's adapter.
 */
package app.livematch;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyretia.liveline.Model.Player;
import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapter.PlayerAdapter;
import adapter.PlayerAdapter2;
import app.util.ActivityCleaner;

public class TeamPlayersFragment extends Fragment {
    /**
     * The upper grid's adapter, which the radio filters refill; it is null until onCreateView
     * runs.
     */
    public PlayerAdapter2 adapter;
    public PlayerAdapter allPlayersAdapter;
    public TextView noDataText;
    public RecyclerView upcomingRecycler;
    public RadioGroup filterGroup;
    public RecyclerView allPlayersRecycler;
    public RelativeLayout progressBar;
    public LinearLayout filtersLayout;
    public FragmentActivity activity;
    /**
     * Shown in the upper grid, and the only source of the three role lists.
     */
    public ArrayList<Player> selectedPlayers = new ArrayList<>();
    /**
     * Holds what is left of the available players once every selected name is removed in
     * onCreateView.
     */
    public ArrayList<Player> availablePlayers = new ArrayList<>();
    /**
     * These three role lists are rebuilt from selectedPlayers on each onViewCreated, so repeated
     * view creation never piles up duplicates.
     */
    public ArrayList<Player> batsmen = new ArrayList<>();
    public ArrayList<Player> bowlers = new ArrayList<>();
    public ArrayList<Player> allRounders = new ArrayList<>();

    /**
     * Both lists are copied, so the removals done in onCreateView never reach the caller's lists;
     * only the first list is logged.
     */
    public final void setPlayers(List<Player> list, List<Player> list2) {
        this.selectedPlayers = new ArrayList<>(list);
        this.availablePlayers = new ArrayList<>(list2);
        StringBuilder sb = new StringBuilder();
        sb.append("lstPlayers: ");
        sb.append(new Gson().toJson(list));
        Log.i("--Data--", sb.toString());
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Reads selectedPlayers and availablePlayers, so setPlayers has to be called before the view
     * is created for the grids to have content.
     */
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.team1_player_frag, viewGroup, false);
        this.activity = requireActivity();
        this.progressBar = (RelativeLayout) inflate.findViewById(R.id.progress_bar1);
        RelativeLayout networkErrorLayout = (RelativeLayout) inflate.findViewById(R.id.relnetworkerror);
        this.upcomingRecycler = (RecyclerView) inflate.findViewById(R.id.recupcoming);
        this.allPlayersRecycler = (RecyclerView) inflate.findViewById(R.id.rv_all_players);
        LinearLayout ultraLayout = (LinearLayout) inflate.findViewById(R.id.lnultra);
        this.filterGroup = (RadioGroup) inflate.findViewById(R.id.toggle);
        RadioButton allButton = (RadioButton) inflate.findViewById(R.id.rb_all);
        RadioButton batsmenButton = (RadioButton) inflate.findViewById(R.id.rb_bats);
        RadioButton bowlersButton = (RadioButton) inflate.findViewById(R.id.rb_ball);
        RadioButton allRounderButton = (RadioButton) inflate.findViewById(R.id.rb_all_rounder);
        this.noDataText = (TextView) inflate.findViewById(R.id.txt_no_data);
        this.filtersLayout = (LinearLayout) inflate.findViewById(R.id.ll_filters);
        this.progressBar.setVisibility(View.VISIBLE);
        // Each filter hands a whole list to the same adapter; All restores the full selection and
        // never shows the available players.
        this.filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                PlayerAdapter2 adapter;
                ArrayList<Player> list;
                switch (i) {
                    case R.id.rb_all:
                    	Objects.requireNonNull(TeamPlayersFragment.this);
                        adapter = TeamPlayersFragment.this.adapter;
                        list = TeamPlayersFragment.this.selectedPlayers;
                        adapter.setPlayers(list);
                        return;
                    case R.id.rb_all_rounder:
                    	Objects.requireNonNull(TeamPlayersFragment.this);
                        adapter = TeamPlayersFragment.this.adapter;
                        list = TeamPlayersFragment.this.allRounders;
                        adapter.setPlayers(list);
                        return;
                    case R.id.rb_ball:
                    	Objects.requireNonNull(TeamPlayersFragment.this);
                        adapter = TeamPlayersFragment.this.adapter;
                        list = TeamPlayersFragment.this.bowlers;
                        adapter.setPlayers(list);
                        return;
                    case R.id.rb_bats:
                    	Objects.requireNonNull(TeamPlayersFragment.this);
                        adapter = TeamPlayersFragment.this.adapter;
                        list = TeamPlayersFragment.this.batsmen;
                        adapter.setPlayers(list);
                        return;
                    default:
                        return;
                }
            }
        });
        // drop every selected player from the available list, iterating over a copy
        ArrayList arrayList = new ArrayList(this.availablePlayers);
        // Matching is by name; for example selected [A, B] and available [A, C, B] leave available
        // as [C]. Two available entries with the same name are both in the copy, so both are
        // removed.
        for (int i = 0; i < this.selectedPlayers.size(); i++) {
            for (int j = 0; j < arrayList.size(); j++) {
                if (this.selectedPlayers.get(i).getName().equals(((Player) arrayList.get(j)).getName())) {
                    this.availablePlayers.remove((Player) arrayList.get(j));
                }
            }
        }
        // Visibility 0 is View.VISIBLE, which was set just above, so this block runs every time
        // and always creates allPlayersAdapter before it is used below.
        if (this.progressBar.getVisibility() == 0) {
            this.upcomingRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            PlayerAdapter2 playerAdapter2 = new PlayerAdapter2(getContext(), this.selectedPlayers);
            this.adapter = playerAdapter2;
            playerAdapter2.setPlayers(this.selectedPlayers);
            this.upcomingRecycler.setAdapter(this.adapter);
            this.upcomingRecycler.setNestedScrollingEnabled(false);
            this.allPlayersRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            PlayerAdapter playerAdapter = new PlayerAdapter(getContext());
            this.allPlayersAdapter = playerAdapter;
            playerAdapter.setPlayers(this.availablePlayers);
            this.allPlayersRecycler.setAdapter(this.allPlayersAdapter);
            this.progressBar.setVisibility(View.GONE);
            this.allPlayersRecycler.setNestedScrollingEnabled(false);
        }
        // The no-data text replaces the grids and the filters only when both lists are empty; one
        // non-empty list shows everything.
        if (this.availablePlayers.size() == 0 && this.selectedPlayers.size() == 0) {
            this.noDataText.setVisibility(View.VISIBLE);
            this.allPlayersRecycler.setVisibility(View.GONE);
            this.upcomingRecycler.setVisibility(View.GONE);
            this.filtersLayout.setVisibility(View.GONE);
        } else {
            this.noDataText.setVisibility(View.GONE);
            this.allPlayersRecycler.setVisibility(View.VISIBLE);
            this.upcomingRecycler.setVisibility(View.VISIBLE);
            this.filtersLayout.setVisibility(View.VISIBLE);
        }
        this.allPlayersAdapter.notifyDataSetChanged();
        StringBuilder sb = new StringBuilder();
        sb.append("unavailable ");
        sb.append(new Gson().toJson(this.availablePlayers));
        Log.d("--Filters--", sb.toString());
        return inflate;
    }

    /**
     * The activity is null before onCreateView, so the cleanup only runs once a view has been
     * created.
     */
    @Override
    public final void onPause() {
        super.onPause();
        FragmentActivity fragmentActivity = this.activity;
        if (fragmentActivity != null) {
            ActivityCleaner.clear(fragmentActivity);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ArrayList arrayList = new ArrayList(this.selectedPlayers);
        this.batsmen = new ArrayList<>();
        this.bowlers = new ArrayList<>();
        this.allRounders = new ArrayList<>();
        // The loop runs after onCreateView, so the radio filters find these lists filled by the
        // time the view is shown.
        for (int i = 0; i < arrayList.size(); i++) {
            Player player = (Player) arrayList.get(i);
            // contains is case-sensitive and the bowler test is an exact match ignoring case:
            // "WK-Batsman" goes to batsmen, "BOWLER" to bowlers, and "Bowling Allrounder" or a
            // lowercase "batsman" to all-rounders.
            String playRole = player.getPlayRole();
            (playRole.contains("Batsman") ? this.batsmen : playRole.equalsIgnoreCase("Bowler") ? this.bowlers : this.allRounders).add(player);
        }
    }
}
