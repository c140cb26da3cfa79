/*
 * Shows a series' finished matches in a list, loaded in two network stages. After the view is
 * built, a background thread reads the series id from the parent tab fragment and requests the
 * recent matches. Each entry of that reply becomes a RecentCricket, and a man-of-the-match request
 * is sent for it. Every such reply, successful or not, is reported to replyArrived. It keeps the
 * shared matches list and the reply counter under one lock, and when the count reaches the entry
 * total it sorts the list and shows it on the UI thread. Errors in the list request or its parsing
 * hide the list and show the empty-state text, except a transport failure, which only removes the
 * progress dialog.
 */
package app.series;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Activity.RecentMatchDetail;
import com.cyretia.liveline.Model.RecentCricket;
import com.cyretia.liveline.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.RecentAdapter;
import app.api.ApiClient;

public class RecentMatchesFragment extends Fragment implements RecentAdapter.RecentMatchClickListener {

    public RecyclerView recyclerView;
    public TextView noMatchesText;
    /**
     * Built in onViewCreated over the same matches list; updateMatches later refreshes it with the
     * completed, sorted list.
     */
    public RecentAdapter adapter;
    /**
     * Captured in onCreateView and used by every callback to post UI work and to reach the
     * progress dialog; the casts to MainNewActivity require that host.
     */
    public FragmentActivity activity;

    /**
     * Shared with the adapter from onViewCreated and filled from network callbacks. It is sorted
     * and handed to the adapter once every item's man-of-the-match reply is handled.
     */
    public ArrayList<RecentCricket> matches = new ArrayList<>();

    /** Converts a "dd MMM yyyy, EEEE" date into "yyyy-MM-dd". */
    private String formatMatchDate(String originalDate) {
        new Date();
        // The same day-name pattern is parsed three times, once per field. A failed parse leaves
        // its field empty, so text that doesn't match gives "--".
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, EEEE", Locale.ENGLISH);
        String day = "";
        try {
            Date string_date = dateFormat.parse(originalDate);
            day = new SimpleDateFormat("dd", Locale.ENGLISH).format(string_date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new Date();
        dateFormat = new SimpleDateFormat("dd MMM yyyy, EEEE", Locale.ENGLISH);
        String mm = "";
        try {
            Date string_date = dateFormat.parse(originalDate);
            mm = new SimpleDateFormat("MM", Locale.ENGLISH).format(string_date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new Date();
        dateFormat = new SimpleDateFormat("dd MMM yyyy, EEEE", Locale.ENGLISH);
        String yyyy = "";
        try {
            Date string_date = dateFormat.parse(originalDate);
            yyyy = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(string_date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("--formatted_date--", "getFormattedDate: " + yyyy + "-" + mm + "-" + day);
        // The dd and MM patterns are zero-padded, so the parts join into yyyy-MM-dd form.
        return yyyy + "-" + mm + "-" + day;
    }

    /** Replies to the man-of-the-match requests, counted by replyArrived. */
    private int replies;

    /**
     * Counts one man-of-the-match reply. A match is added only after its man of the match is set
     * (null: a reply that adds nothing), so every listed item carries one. The last of the total
     * shows the list, sorted newest first.
     */
    private void replyArrived(RecentCricket recent, int total) {
        // The lock makes adding, counting and the final sort one step per reply, since replies
        // arrive from separate callbacks; it also guards the reset in onViewCreated.
        synchronized (matches) {
            if (recent != null) matches.add(recent);
            // Only the call that brings the count up to total goes on. With total 0 (an empty data
            // array), the first call makes the count 1, which is not below 0, so the empty list is
            // shown at once.
            if (++replies < total) return;
            // Sorting once, after the last reply, means the order doesn't depend on which replies
            // come back first.
            matches.sort(new MatchDateComparator());
        }
        // Views are changed through runOnUiThread so the work runs on the main thread, whichever
        // thread called in.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (matches.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noMatchesText.setVisibility(View.VISIBLE);
                    noMatchesText.setText("No Matches Found");
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noMatchesText.setVisibility(View.GONE);
                    // The adapter is given the same list it was built with, now complete and
                    // sorted.
                    adapter.updateMatches(matches);
                }
                ((MainNewActivity) activity).removeProgressDialog();
            }
        });
    }

    @Override
    public void onItemClick(RecentCricket recent) {
        Log.d("--OnClick--", "getMatch_id: " + recent.getMatch_id());
        Log.d("--OnClick--", "listResponse: " + recent.getSeries_id());
        Log.d("--OnClick--", "isFromAPI: " + recent.isFromAPI());
        // API matches open the detail screen with ids and a test flag. Other matches carry odds
        // history, full scorecard and session key extras instead. Both pass the match object
        // itself.
        if (recent.isFromAPI()) {
            // The check ignores case, so a match type of "Test" also sets is_test.
            boolean isTest = recent.getMatchType().equalsIgnoreCase("test");
            Intent intent = new Intent(RecentMatchesFragment.this.requireActivity(), RecentMatchDetail.class);
            intent.putExtra("recent", recent);
            intent.putExtra("isFromAPI", recent.isFromAPI());
            intent.putExtra("match_id", recent.getMatch_id());
            intent.putExtra("is_test", isTest);
            intent.putExtra("series_id", recent.getSeries_id());
            Log.d("--match_id--", "onCreate: " + recent.getMatch_id());
            RecentMatchesFragment.this.startActivity(intent);
        } else {
            Intent intent = new Intent(RecentMatchesFragment.this.requireActivity(), RecentMatchDetail.class);
            intent.putExtra("recent", recent);
            intent.putExtra("oddsHistid", recent.getOddsHistId1());
            intent.putExtra("fullScorecard", recent.getFullScorecard());
            intent.putExtra("sessionKey", recent.getSessionKey());

            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        View fragmentView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_match_finished, container, false);
        // Stored here because the network callbacks run after this method returns and need the
        // host activity to post UI work.
        activity = requireActivity();
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_recent);
        noMatchesText = view.findViewById(R.id.txt_no_matches);

        // Reset under the same lock replyArrived uses, so a re-created view starts counting from
        // zero with an empty list.
        synchronized (matches) {
            matches.clear();
            replies = 0;
        }
        // The adapter and this fragment share the matches list, and item clicks come back through
        // onItemClick.
        adapter = new RecentAdapter(activity, matches, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        ((MainNewActivity)activity).displayProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Without a parent fragment there is no series id, so the empty state is shown.
                // The parent is cast to SeriesTabFragment, and any other parent type would throw.
                if (getParentFragment() != null) {
                    int seriesId = ((SeriesTabFragment) getParentFragment()).seriesId;

                    ApiClient.getInstance().getMyApi().getRecentMatches(ApiClient.token, seriesId).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                            Log.d("--recent_matches--", "onFailure: " + Log.getStackTraceString(t));
                            // A transport failure of the list request only removes the dialog. The
                            // list and the empty-state views keep whatever visibility they had.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((MainNewActivity) activity).removeProgressDialog();
                                }
                            });
                        }
                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) {
                            if (response.isSuccessful()) {
                                try {
                                    // The body is turned back into JSON text through Gson so
                                    // org.json can read fields by name. Data is read only when
                                    // status is true.
                                    JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                                    boolean status = json.getBoolean("status");
                                    if (status) {
                                        JSONArray data = json.getJSONArray("data");

                                        try {
                                            // Each entry is handled in its own try, so one bad
                                            // entry is dropped and counted without stopping the
                                            // rest.
                                            for (int i = 0; i < data.length(); i++) {
                                                try {
                                                    JSONObject dataObj = data.getJSONObject(i);

                                                    // A new object is made on each pass, because the
                                                    // man-of-the-match callback below captures this one
                                                    // and fills it in later.
                                                    RecentCricket recent = new RecentCricket();
                                                    recent.setFromAPI(true);
                                                    recent.setMatch_id((long) dataObj.getInt("match_id"));
                                                    recent.setsNm(dataObj.getString("series"));
                                                    String date = dataObj.getString("date_wise");
                                                    dataObj.getString("match_date");
                                                    // Date and time are joined with " - " to match the
                                                    // comparator's "dd MMM yyyy, EEEE - hh:mm aa"
                                                    // pattern, so date_wise must be in the "dd MMM yyyy,
                                                    // EEEE" form for sorting to work.
                                                    recent.setFullDateWithTime(date + " - " + dataObj.getString("match_time"));
                                                    recent.setDateWise(formatMatchDate(date));
                                                    recent.setMatchTime(dataObj.getString("match_time"));
                                                    recent.setMatchs(dataObj.getString("matchs"));
                                                    recent.setgNm(dataObj.getString("venue"));
                                                    recent.setMatchType(dataObj.getString("match_type"));
                                                    recent.setsNm(dataObj.getString("series"));
                                                    recent.setTeamAId(dataObj.getInt("team_a_id"));
                                                    recent.setTeamA(dataObj.getString("team_a"));
                                                    recent.setTeamAShort(dataObj.getString("team_a_short"));
                                                    recent.setTeamAImg(dataObj.getString("team_a_img"));
                                                    recent.setTeamBId(dataObj.getInt("team_b_id"));
                                                    recent.setTeamB(dataObj.getString("team_b"));
                                                    recent.setTeamBShort(dataObj.getString("team_b_short"));
                                                    recent.setTeamBImg(dataObj.getString("team_b_img"));
                                                    String teamAScores = dataObj.getString("team_a_scores");
                                                    // Score text is split at its first hyphen into runs
                                                    // and wickets, so "245-7" gives "245" and "7". Empty
                                                    // text leaves the score unset. Text with no hyphen
                                                    // makes substring throw, and the item handler then
                                                    // drops the match.
                                                    if (!teamAScores.isEmpty()) {
                                                        int hIndex = teamAScores.indexOf("-");
                                                        String team1Rn = teamAScores.substring(0, hIndex).trim();
                                                        String team1Wkt = teamAScores.substring(hIndex + 1).trim();
                                                        String team1CurOvr = dataObj.getString("team_a_over");
                                                        Log.d("--scores--", "team_a_scores: " + team1Rn + "/" + team1Wkt + ", " + team1CurOvr);
                                                        recent.setT1Rn(team1Rn);
                                                        recent.setT1Wkt(team1Wkt);
                                                        recent.setT1CurOvr(team1CurOvr);
                                                    }

                                                    // Team B's score is split the same way and fills the
                                                    // T2 fields.
                                                    String teamBScores = dataObj.getString("team_b_scores");
                                                    if (!teamBScores.isEmpty()) {
                                                        int hIndex = teamBScores.indexOf("-");
                                                        String team1Rn = teamBScores.substring(0, hIndex).trim();
                                                        String team1Wkt = teamBScores.substring(hIndex + 1).trim();
                                                        String team1CurOvr = dataObj.getString("team_b_over");
                                                        Log.d("--scores--", "team_a_scores: " + team1Rn + "/" + team1Wkt + ", " + team1CurOvr);
                                                        recent.setT2Rn(team1Rn);
                                                        recent.setT2Wkt(team1Wkt);
                                                        recent.setT2CurOvr(team1CurOvr);
                                                    }

                                                    recent.setResult(dataObj.getString("result"));

                                                    // The list is shown once every match's man-of-the-match reply has arrived.
                                                    // toIntExact throws if the id does not fit in an
                                                    // int, and the item handler then drops this match.
                                                    ApiClient.getInstance().getMyApi().getManOfTheMatch(ApiClient.token, Math.toIntExact(recent.getMatch_id()))
                                                            .enqueue(new Callback() {
                                                                @Override
                                                                public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                                                                    Log.d("--call_mom--", "onFailure: " + Log.getStackTraceString(t));
                                                                    activity.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ((MainNewActivity) activity).removeProgressDialog();
                                                                            Log.d("--dismiss--", "for onFailure: " + t.getMessage());
                                                                            Toast.makeText(activity,"Something went wrong after parsing",
                                                                                    Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                    // A transport failure still counts as a reply, with
                                                                    // nothing added, so the list can still complete.
                                                                    replyArrived(null, data.length());
                                                                }

                                                                @Override
                                                                public void onResponse(@NonNull Call call, @NonNull Response response) {
                                                                    Log.d("--call_mom--", "onResponse: " + new Gson().toJson(response.body()));
                                                                    // Stays null unless the reply is successful, has
                                                                    // status true and parses fully; only then is the
                                                                    // match listed.
                                                                    RecentCricket listed = null;
                                                                    if (response.isSuccessful()) {
                                                                        try {
                                                                            JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                                                                            if (object.getBoolean("status")) {
                                                                                JSONObject response_data = object.getJSONObject("data");


                                                                                JSONObject player_data = response_data.getJSONObject("player");


                                                                                String name = player_data.getString("name");
                                                                                String image = player_data.getString("image");
                                                                                String role = player_data.getString("play_role");
                                                                                Log.d("--player--", "onResponse: "+image);
                                                                                // These fields are set on the object created on this
                                                                                // pass, the same one handed to replyArrived.
                                                                                recent.setMan_of_the_match(name);
                                                                                recent.setMan_of_the_match_img(image);
                                                                                recent.setMan_of_the_match_role(role);
                                                                                listed = recent;


                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                            activity.runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    ((MainNewActivity) activity).removeProgressDialog();
                                                                                    Toast.makeText(activity,"Something went wrong after parsing",
                                                                                            Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            });
                                                                        }

                                                                    }
                                                                    // Reached after a success, a false status, an
                                                                    // unsuccessful reply or a parse error, so each reply
                                                                    // is counted once whatever its outcome.
                                                                    replyArrived(listed, data.length());
                                                                }
                                                            });

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    // The dropped entry is still counted, so the reply
                                                    // total can be reached.
                                                    replyArrived(null, data.length());
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            ((MainNewActivity) activity).removeProgressDialog();

                                                        }
                                                    });
                                                }
                                            }
                                            // An empty data array starts no requests, so a single
                                            // call with total 0 shows the empty state.
                                            if (data.length() == 0) replyArrived(null, 0);
                                        }
                                        catch (Exception e) {
                                            // Anything thrown outside the per-entry handling ends
                                            // in the empty state.
                                            e.printStackTrace();


                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ((MainNewActivity) activity).removeProgressDialog();
                                                    noMatchesText.setVisibility(View.VISIBLE);
                                                    recyclerView.setVisibility(View.GONE);

                                                }
                                            });
                                        }
                                    } else {
                                        // A false status means there is no data to show, so the
                                        // empty state appears.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((MainNewActivity) activity).removeProgressDialog();

                                                noMatchesText.setVisibility(View.VISIBLE);
                                                recyclerView.setVisibility(View.GONE);
                                            }
                                        });
                                    }

                                } catch (JSONException e) {
                                    // Also taken when the body lacks status or data, because
                                    // getBoolean and getJSONArray throw on a missing key.
                                    e.printStackTrace();
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((MainNewActivity) activity).removeProgressDialog();
                                            noMatchesText.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                    });
                                }

                            } else {
                                // An unsuccessful HTTP reply shows the empty state.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((MainNewActivity) activity).removeProgressDialog();
                                        noMatchesText.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MainNewActivity) activity).removeProgressDialog();
                            noMatchesText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();
    }
}
