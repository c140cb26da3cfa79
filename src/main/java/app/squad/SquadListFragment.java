/*
 * Lists team one's players in a two-column grid, with radio filters by role. Data comes through
 * updatePlayers. SquadLoader calls it on the main thread just before placing this fragment in the
 * container, so the view built by that transaction reads the new list. onCreateView wires the
 * adapter and the no-data state, and onViewCreated then sorts the players into batsmen, bowlers
 * and all-rounders for the filters.
 */
package app.squad;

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

import adapter.PlayerAdapter2;
import app.util.ActivityCleaner;

public class SquadListFragment extends Fragment  {

    public RecyclerView playersList;

    public ArrayList<Player> allPlayers = new ArrayList<>();
    public ArrayList<Player> unavailablePlayers = new ArrayList<>();
    public PlayerAdapter2 adapter;
    public RadioGroup filterGroup;
    public TextView noDataText;
    public LinearLayout filtersLayout;
    public ArrayList<Player> batsmen = new ArrayList<>();
    public ArrayList<Player> bowlers = new ArrayList<>();
    public ArrayList<Player> allRounders = new ArrayList<>();
    public FragmentActivity activity;
    /**
     * Copies the given list into a new allPlayers. It does not refresh the adapter or rebuild the
     * role lists; that happens only when onCreateView and onViewCreated run again for a new view.
     */
    public void updatePlayers(List<Player> newPlayers) {
        allPlayers = new ArrayList<>(newPlayers);
        Log.i("--Data--", "lstPlayers: " + new Gson().toJson(newPlayers));
        List<Player> players=new ArrayList<>(newPlayers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_squad_list, container, false);
        activity = requireActivity();
        RelativeLayout networkErrorLayout=view.findViewById(R.id.relnetworkerror);
        playersList = view.findViewById(R.id.recupcoming);
        LinearLayout ultraLayout = view.findViewById(R.id.lnultra);
        filterGroup=view.findViewById(R.id.toggle);
        RadioButton rb_all=view.findViewById(R.id.rb_all);
        RadioButton rb_bats=view.findViewById(R.id.rb_bats);
        RadioButton rb_ball=view.findViewById(R.id.rb_ball);
        RadioButton rb_all_rounder=view.findViewById(R.id.rb_all_rounder);
        noDataText = view.findViewById(R.id.txt_no_data);
        filtersLayout = view.findViewById(R.id.ll_filters);
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener looks up the role fields on each change, so it sees the lists that
                // onViewCreated rebuilt after this listener was attached; an unlisted id keeps the
                // current list.
                switch (checkedId){
                    case R.id.rb_all:
                        adapter.setPlayers(allPlayers);
                        break;
                    case R.id.rb_bats:
                        adapter.setPlayers(batsmen);
                        break;
                    case R.id.rb_ball:
                        adapter.setPlayers(bowlers);
                        break;
                    case R.id.rb_all_rounder:
                        adapter.setPlayers(allRounders);
                        break;
                }
            }
        });
        playersList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter is handed the list now held in allPlayers, and a later updatePlayers call
        // replaces the field without touching this adapter.
        adapter = new PlayerAdapter2(getContext(), allPlayers);
        adapter.setPlayers(allPlayers);
        playersList.setAdapter(adapter);
        playersList.setNestedScrollingEnabled(false);
        ArrayList<Player> common = new ArrayList<>();
        // Names are matched with equals, so "A. Khan" and "A Khan" count as different players.
        // Each allPlayers entry marks at most one unavailable entry, because of the break.
        for (int i = 0; i < allPlayers.size(); i++) {
            for (int j = 0; j < unavailablePlayers.size(); j++) {
                if (allPlayers.get(i).getName().equals(unavailablePlayers.get(j).getName())) {
                    common.add(unavailablePlayers.get(j));
                    break;
                }
            }
        }
        unavailablePlayers.removeAll(common);
        // Both lists must be empty for the no-data message. A single remaining unavailable entry
        // keeps the grid and filters on screen.
        if (unavailablePlayers.size()==0&&allPlayers.size()==0){
            noDataText.setVisibility(View.VISIBLE);
            playersList.setVisibility(View.GONE);
            filtersLayout.setVisibility(View.GONE);
        }else{
            noDataText.setVisibility(View.GONE);
            playersList.setVisibility(View.VISIBLE);
            filtersLayout.setVisibility(View.VISIBLE);
        }
        Log.d("--Filters--","unavailable "+new Gson().toJson(unavailablePlayers));

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activity != null) {
            ActivityCleaner.clear(activity);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sorting works on a copy of allPlayers as it stands when the view is created, so data
        // passed in afterwards needs a new view to be split.
        List<Player> players=new ArrayList<>(allPlayers);
        batsmen = new ArrayList<>();
        bowlers = new ArrayList<>();
        allRounders = new ArrayList<>();
        for (int i = 0; i < players.size(); i++) {
            Player player = players.get(i);
            String role = player.getPlayRole(); // e.g., "Batsman"
            // Order matters: "Batsman" anywhere in the role (case-sensitive) wins, then an exact
            // "Bowler" ignoring case, and everything else counts as an all-rounder. A null role
            // throws NullPointerException.
            if (role.contains("Batsman")) {
                batsmen.add(player);
            } else if (role.equalsIgnoreCase("Bowler")) {
                bowlers.add(player);
            } else {
                allRounders.add(player);
            }
        }
    }
}
