/*
 * Shows a match's players in two two-column grids: the team players, which a radio group filters
 * by role, and the remaining players with anyone sharing a team player's name taken out.
 * teamPlayers and remainingPlayers are public lists that nothing in this class fills, so they must
 * be set before onCreateView runs. onCreateView prunes and binds the lists, and onViewCreated,
 * which runs right after it, splits teamPlayers into batters, bowlers and all-rounders for the
 * filter.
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

import adapter.PlayerAdapter;
import adapter.PlayerAdapter2;
import app.util.ActivityCleaner;

public class PlayersFragment extends Fragment {
    public RelativeLayout progressBar;
    public RecyclerView playersRecycler;
    public RecyclerView upcomingRecycler;
    public PlayerAdapter remainingAdapter;
    public PlayerAdapter2 teamAdapter;
    public ArrayList teamPlayers = new ArrayList();
    public ArrayList remainingPlayers = new ArrayList();
    public RadioGroup filterGroup;
    public TextView noDataText;
    public LinearLayout filtersLayout;
    public FragmentActivity activity;
    public ArrayList battersList = new ArrayList();
    public ArrayList bowlersList = new ArrayList();
    public ArrayList allRoundersList = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team2_bottom, container, false);
        activity = requireActivity();
        progressBar = view.findViewById(R.id.progress_bar1);
        RelativeLayout relativeLayout = view.findViewById(R.id.relnetworkerror);
        playersRecycler = view.findViewById(R.id.rv_all_players);
        upcomingRecycler = view.findViewById(R.id.recupcoming);
        LinearLayout ll_ultra = view.findViewById(R.id.lnultra);
        filterGroup = view.findViewById(R.id.toggle);
        RadioButton rb_all = view.findViewById(R.id.rb_all);
        RadioButton rb_bat = view.findViewById(R.id.rb_bats);
        RadioButton rb_ball = view.findViewById(R.id.rb_ball);
        RadioButton rb_all_rounder = view.findViewById(R.id.rb_all_rounder);
        noDataText = view.findViewById(R.id.txt_no_data);
        filtersLayout = view.findViewById(R.id.ll_filters);

        // The buttons rely on teamAdapter and the role lists, which are set later in onCreateView
        // and onViewCreated; the fields are read at tap time, so replaced lists are picked up.
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                switch (checkedId) {
                    case R.id.rb_bats:
                        teamAdapter.setPlayers(battersList);
                        break;
                    case R.id.rb_ball:
                        teamAdapter.setPlayers(bowlersList);
                        break;
                    case R.id.rb_all_rounder:
                        teamAdapter.setPlayers(allRoundersList);
                        break;
                    case R.id.rb_all:
                        teamAdapter.setPlayers(teamPlayers);
                        break;
                }
            }
        });

        // Drop players that are already in the team from the remaining list
        ArrayList tempPlayers =  new ArrayList(remainingPlayers);
        for (int i=0;i<teamPlayers.size();i++){
            for (int j=0;j<tempPlayers.size();j++){
                if(((Player)teamPlayers.get(i)).getName().equals(((Player)tempPlayers.get(j)).getName())){
                    Player model = (Player) tempPlayers.get(j);
                    remainingPlayers.remove(model);
                }
            }
        }

        upcomingRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The team grid starts on the full teamPlayers list, the same list the "all" button
        // restores.
        teamAdapter = new PlayerAdapter2(getContext(), (ArrayList<Player>) teamPlayers);
        teamAdapter.setPlayers(teamPlayers);
        upcomingRecycler.setAdapter(teamAdapter);
        upcomingRecycler.setNestedScrollingEnabled(false);

        playersRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        remainingAdapter = new PlayerAdapter(getContext());
        remainingAdapter.setPlayers(remainingPlayers);
        playersRecycler.setAdapter(remainingAdapter);
        playersRecycler.setNestedScrollingEnabled(false);
        progressBar.setVisibility(View.GONE);

        // The no-data text, and hiding the filters, apply only when both lists are empty; a team
        // with no remaining players still shows both grids.
        if(remainingPlayers.size()==0 && teamPlayers.size() == 0){
            noDataText.setVisibility(View.VISIBLE);
            playersRecycler.setVisibility(View.GONE);
            upcomingRecycler.setVisibility(View.GONE);
            filtersLayout.setVisibility(View.GONE);
        }else{
            noDataText.setVisibility(View.GONE);
            playersRecycler.setVisibility(View.VISIBLE);
            upcomingRecycler.setVisibility(View.VISIBLE);
            filtersLayout.setVisibility(View.VISIBLE);
        }
        remainingAdapter.notifyDataSetChanged();
        Log.d("--Filters--","unavailable "+new Gson().toJson(remainingPlayers));

        return view;
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The role lists are recreated on each view creation so a recreated view does not add
        // players twice. "Batsman" is matched as a case-sensitive substring but "Bowler" as a
        // whole string ignoring case; any other role, such as "Bowling Allrounder", counts as an
        // all-rounder. A null role throws NullPointerException.
        ArrayList tempPlayers = new ArrayList(teamPlayers);
        battersList = new ArrayList();
        bowlersList = new ArrayList();
        allRoundersList = new ArrayList();
        for(int i=0;i<tempPlayers.size();i++){
            Player player = (Player) tempPlayers.get(i);
            String role = player.getPlayRole();
            ArrayList targetList = battersList;
            if (role.contains("Batsman")) {
                targetList = battersList;
            } else if (role.equalsIgnoreCase("Bowler")) {
                targetList = bowlersList;
            } else {
                targetList = allRoundersList;
            }
            targetList.add(player);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (activity != null){
            ActivityCleaner.clear(activity);
        }
    }
}
