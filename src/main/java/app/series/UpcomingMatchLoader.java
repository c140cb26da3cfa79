/*
 * Fetches the upcoming-match list of one series and turns each JSON entry into an UpcomingCricket
 * model held in the owning UpcomingMatchesFragment. run only enqueues the network call; the
 * callback parses the body, skips match ids already in the fragment's cMatches, keeps only matches
 * whose date and time lie after the current minute, and appends them to tempUpcomingList. It then
 * posts to the main looper to show the scroll view and hand paging to UpcomingPageLoader, or to
 * show the no-data text. Every outcome, including a failed call or bad JSON, removes the
 * activity's progress dialog.
 */
package app.series;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.cyretia.liveline.Activity.MainNewActivity;
import com.cyretia.liveline.Model.UpcomingCricket;

import java.text.DecimalFormat;
import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;

public final class UpcomingMatchLoader implements Runnable {
    /**
     * The loader writes straight into this fragment's cMatches and tempUpcomingList and changes
     * its views; no lock guards them.
     */
    public final UpcomingMatchesFragment fragment;
    public final int seriesId;

    public UpcomingMatchLoader(UpcomingMatchesFragment fragment, int seriesId) {
        this.fragment = fragment;
        this.seriesId = seriesId;
    }

    @Override
    public final void run() {
        // ApiClient.token and the series id are the request parameters; enqueue returns at once,
        // so the thread running this method ends before the response arrives.
        Call<Object> call = ApiClient.getInstance().getMyApi().getUpcomingMatchList(ApiClient.token, this.seriesId);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.isSuccessful()) {
                    // The body is untyped; Gson turns it back into JSON text so org.json can walk
                    // it.
                    Object obj = response.body();

                    Log.d("--series_match_list--", "onResponse: " + new Gson().toJson(obj));
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(obj));
                        // getBoolean throws JSONException if status is missing or not a boolean,
                        // which lands in the catch below and shows the no-data text.
                        if (jsonObject.getBoolean("status")) {
                            Log.d("--upcoming--", "onResponse: success");
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            Log.d("list_size---", "jsonArray: " + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Integer matchId = jsonObject1.getInt("match_id");
                                Long m_id = Long.valueOf(matchId);
                                // cMatches holds ids already taken, so an id repeated in the
                                // response or met again on a later load is skipped rather than
                                // listed twice.
                                if (!fragment.cMatches.contains(m_id)) {
                                    String date = jsonObject1.getString("date_wise");
                                    // For a time that does not fit the 12-hour pattern, time stays
                                    // null and dateTime ends in the text null, which isFutureDate
                                    // cannot parse, so the match is treated as past and only
                                    // logged.
                                    String time = null;
                                    try {
                                        time = UpcomingMatchesFragment.convertTo24Hour(jsonObject1.getString("match_time"));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The first 13 characters of date_wise are day, month, year,
                                    // comma and space; for example 05 Mar 2024, Tuesday with a
                                    // time of 02:30 PM gives 05 Mar 2024, 14:30, the pattern
                                    // isFutureDate parses.
                                    String dateTime = date.substring(0, 13) + time;
                                    if (UpcomingMatchesFragment.isFutureDate(fragment, dateTime)) {
                                        Log.d("--check_date--", "upcoming match for given date: " + dateTime);
                                        UpcomingCricket model = new UpcomingCricket();
                                        model.setFromAPI(true);
                                        // Key and match id carry the same number, as text and as a
                                        // long; the series id and name come from the fragment, not
                                        // the response.
                                        model.setKey(String.valueOf(m_id));
                                        model.setMatch_id(m_id);
                                        model.setSeries_id(Long.valueOf(fragment.seriesId));
                                        model.setsNm(fragment.seriesName);
                                        model.setFavTm(jsonObject1.getString("fav_team"));
                                        model.setImg_team_1(jsonObject1.getString("team_a_img"));
                                        model.setImg_team_2(jsonObject1.getString("team_b_img"));
                                        // mDt gets the date as yyyy-MM-dd, 2024-03-05 in the
                                        // example above, while FullDateWithTime keeps the 24-hour
                                        // form used for the future check.
                                        model.setmDt(UpcomingMatchesFragment.formatDate(fragment, date));
                                        model.setFullDateWithTime(dateTime);
                                        model.setmTm(time);
                                        model.setmNo(jsonObject1.getString("matchs"));
                                        model.setgNm(jsonObject1.getString("venue"));
                                        model.setMatchType(jsonObject1.getString("match_type"));
                                        // Test matches copy six raw rates, three min and max
                                        // pairs, straight from the response; other formats derive
                                        // rates from the single min_rate and max_rate pair below.
                                        if (jsonObject1.getString("match_type").equalsIgnoreCase("test")) {
                                            Log.d("==test_match--", "onResponse: " + model.getKey());
                                            // A missing key makes get or getString throw
                                            // JSONException, so each rate falls back to the empty
                                            // string on its own and one absent rate does not stop
                                            // the rest.
                                            try {
                                                if (jsonObject1.get("min_rate") != null) {
                                                    model.setT1Back(String.valueOf(jsonObject1.get("min_rate")));
                                                } else {
                                                    model.setT1Back("");
                                                }
                                            } catch (JSONException e) {
                                                model.setT1Back("");
                                                e.printStackTrace();
                                            }
                                            try {
                                                if (jsonObject1.get("max_rate") != null) {
                                                    model.setT1Lay(String.valueOf(jsonObject1.get("max_rate")));
                                                } else {
                                                    model.setT1Lay("");
                                                }
                                            } catch (JSONException e) {
                                                model.setT1Lay("");
                                                e.printStackTrace();
                                            }
                                            try {
                                                if (jsonObject1.getString("min_rate_1") != null) {
                                                    model.setT2Back(jsonObject1.getString("min_rate_1"));
                                                } else {
                                                    model.setT2Back("");
                                                }
                                            } catch (JSONException e) {
                                                model.setT2Back("");
                                                e.printStackTrace();
                                            }
                                            try {
                                                if (jsonObject1.getString("max_rate_1") != null) {
                                                    model.setT2Lay(jsonObject1.getString("max_rate_1"));
                                                } else {
                                                    model.setT2Lay("");
                                                }


                                            } catch (JSONException e) {
                                                model.setT2Lay("");
                                                e.printStackTrace();
                                            }
                                            try {
                                                if (jsonObject1.getString("min_rate_2") != null) {
                                                    model.setT3Back(jsonObject1.getString("min_rate_2"));
                                                } else {
                                                    model.setT3Back("");
                                                }


                                            } catch (JSONException e) {
                                                model.setT3Back("");
                                                e.printStackTrace();
                                            }
                                            try {
                                                if (jsonObject1.getString("max_rate_2") != null) {
                                                    model.setT3Lay(jsonObject1.getString("max_rate_2"));
                                                } else {
                                                    model.setT3Lay("");
                                                }

                                            } catch (JSONException e) {
                                                model.setT3Lay("");
                                                e.printStackTrace();
                                            }
                                            Log.d("--fragment_live--", "check 7");
                                        } else {
                                            Log.d("--fragment_live--", "check 8");
                                            // Which team is favourite decides which field pair
                                            // gets the raw rates and which gets the derived ones;
                                            // when fav_team matches neither short name, no rate
                                            // field is set.
                                            if (jsonObject1.getString("fav_team").equals(jsonObject1.getString("team_b_short"))) {
                                                String minRate = String.valueOf(jsonObject1.get("min_rate"));
                                                String maxRate = String.valueOf(jsonObject1.get("max_rate"));

                                                // pad a single decimal digit to two digits
                                                if (minRate.substring(minRate.indexOf(".") + 1).trim().length() == 1) {
                                                    // 0.4 becomes 0.40 here, so parseFraction below
                                                    // reads 40 rather than 4.
                                                    minRate = minRate + "0";
                                                }
                                                if (maxRate.substring(maxRate.indexOf(".") + 1).trim().length() == 1) {
                                                    maxRate = maxRate + "0";
                                                }

                                                // #.00 always prints two decimals, so 3.5 prints as
                                                // 3.50.
                                                DecimalFormat df2 = new DecimalFormat("#.00");

                                                double doubleMinRate = parseFraction(minRate);
                                                double doubleMaxRate = parseFraction(maxRate);
                                                // Each derived value is 100 divided by the rate's
                                                // fraction digits, plus one: rates 0.40 and 0.45
                                                // give 40 and 45, so backRate is 100/40 + 1 = 3.5
                                                // and layRate is 100/45 + 1, about 3.22.
                                                Double backRate = ((1.0 / doubleMinRate) * 100) + 1;
                                                Double layRate = ((1.0 / doubleMaxRate) * 100) + 1;
                                                String backRateStr;

                                                // A fraction of zero, or text that is not a number,
                                                // would make the division give Infinity, so a zero
                                                // on either side sets the fixed pair 0 and 1000
                                                // instead of formatting.
                                                if ((doubleMinRate != 0) && (doubleMaxRate != 0)) {
                                                    // The value derived from min_rate goes to T1Lay and
                                                    // the one from max_rate to T1Back; in the example
                                                    // that is 3.50 and 3.22, while T2 keeps the padded
                                                    // raw 0.40 and 0.45.
                                                    model.setT1Lay(String.valueOf(df2.format(backRate)));
                                                    backRateStr = String.valueOf(df2.format(layRate));
                                                } else {
                                                    model.setT1Lay(String.valueOf(0));
                                                    backRateStr = String.valueOf(1000);
                                                }

                                                model.setT1Back(backRateStr);
                                                model.setT2Back(minRate);
                                                model.setT2Lay(maxRate);
                                            } else if (jsonObject1.getString("fav_team")
                                                    .equals(jsonObject1.getString("team_a_short"))) {
                                                // With team A favourite the raw pair goes to T1 and
                                                // the derived pair to T2, the reverse of the branch
                                                // above; no one-digit padding happens here, so 0.4
                                                // is read as 4 and gives 100/4 + 1 = 26.00.
                                                String back2 = String.valueOf(jsonObject1.get("min_rate"));
                                                String lay2 = String.valueOf(jsonObject1.get("max_rate"));
                                                model.setT1Back(String.valueOf(jsonObject1.get("min_rate")));
                                                model.setT1Lay(String.valueOf(jsonObject1.get("max_rate")));

                                                DecimalFormat df2 = new DecimalFormat("#.00");
                                                double doubleBack2 = parseFraction(back2);
                                                double doubleLay2 = parseFraction(lay2);
                                                Double _back2 = ((1.0 / doubleBack2) * 100) + 1;
                                                Double lay2_ = ((1.0 / doubleLay2) * 100) + 1;
                                                String lay2back2go__str;
                                                String back2back2go__str;

                                                // The same zero guard as above, written as the
                                                // inverse test: a zero in either rate gives T2Lay 0
                                                // and T2Back 1000.
                                                if ((doubleBack2 == 0) || (doubleLay2 == 0)) {
                                                    lay2back2go__str = String.valueOf(0);
                                                    back2back2go__str = String.valueOf(1000);
                                                } else {
                                                    lay2back2go__str = String.valueOf(df2.format(_back2));
                                                    back2back2go__str = String.valueOf(df2.format(lay2_));
                                                }

                                                // As in the team B branch, the min-derived value
                                                // lands in the lay field and the max-derived one in
                                                // the back field.
                                                model.setT2Lay(lay2back2go__str);
                                                model.setT2Back(back2back2go__str);
                                            }


                                        }

                                        // Each getString here throws JSONException on a missing
                                        // key, which ends the whole loop and leads to the no-data
                                        // text.
                                        String team1_id = jsonObject1.getString("team_a_id");
                                        model.setT1(jsonObject1.getString("team_a"));
                                        model.setT1_short(jsonObject1.getString("team_a_short"));
                                        model.setImg_team_1(jsonObject1.getString("team_a_img"));


                                        String t2_id = jsonObject1.getString("team_b_id");
                                        model.setT2(jsonObject1.getString("team_b"));
                                        model.setT2_short(jsonObject1.getString("team_b_short"));
                                        model.setImg_team_2(jsonObject1.getString("team_b_img"));

                                        // Both adds happen together, so cMatches and
                                        // tempUpcomingList stay in step; the model is only shown
                                        // once UpcomingPageLoader copies it into the adapter's
                                        // list.
                                        fragment.tempUpcomingList.add(model);
                                        fragment.cMatches.add(m_id);
                                    } else {
                                        Log.d("--check_date--", "recent match for given date: " + dateTime);
                                    }
                                }

                            }
                            Log.d("====Count====", "tempUpcomingList: " + fragment.tempUpcomingList.size());
                            // View changes go through the main looper so they run on the UI thread
                            // whatever thread delivers this callback.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!fragment.tempUpcomingList.isEmpty()) {
                                        fragment.scrollView.setVisibility(View.VISIBLE);
                                        // Already on the UI thread here, runOnUiThread runs the
                                        // page loader at once; it copies the first page of up to
                                        // ten items and advances offset.
                                        fragment.activity.runOnUiThread(new UpcomingPageLoader(fragment));
                                    } else {
                                        fragment.scrollView.setVisibility(View.GONE);
                                    }
                                    // An empty list (no match still to come) shows the no-data text.
                                    fragment.noDataFound.setVisibility(fragment.tempUpcomingList.isEmpty() ? View.VISIBLE : View.GONE);
                                    ((MainNewActivity) fragment.activity).removeProgressDialog();
                                }
                            });


                        } else {
                            // A false status is reported as no data; nothing is added to the
                            // lists.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    fragment.noDataFound.setVisibility(View.VISIBLE);
                                    ((MainNewActivity) fragment.activity).removeProgressDialog();
                                }
                            });

                            Log.d("call_failed", "onResponse status false: " + response.body().toString());
                        }
                    } catch (JSONException e) {
                        // A JSONException anywhere in parsing stops the loop, so matches added
                        // before it stay in tempUpcomingList and cMatches, yet the screen shows
                        // the no-data text and is not paged.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                fragment.noDataFound.setVisibility(View.VISIBLE);
                                ((MainNewActivity) fragment.activity).removeProgressDialog();
                            }
                        });
                        e.printStackTrace();
                    }

                } else {
                    // An HTTP error status is handled like an empty result.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fragment.noDataFound.setVisibility(View.VISIBLE);
                            ((MainNewActivity) fragment.activity).removeProgressDialog();
                        }
                    });
                }

            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                // A network or conversion failure ends the same way as an error response: the
                // no-data text is shown and the dialog removed.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.noDataFound.setVisibility(View.VISIBLE);
                        ((MainNewActivity) fragment.activity).removeProgressDialog();
                    }
                });
                Log.d("call_failed", "onFailure: " + t.getMessage());
            }
        });
    }

    // Parses the part after the point; a value that is not a number counts as zero.
    private static double parseFraction(String rate) {
        // For example 0.45 yields 45.0; with no point indexOf gives -1, so the whole string is
        // parsed and 45 also yields 45.0.
        try {
            return Double.parseDouble(rate.substring(rate.indexOf(".") + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
