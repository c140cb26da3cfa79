/*
 * Binds a list of match data rows into RecyclerView rows inflated from layout_liveoddssublist1;
 * each element is a HashMap of string values. For each row it copies the over, the score, two team
 * labels, a description and four point values into the holder's text views. Missing keys are
 * replaced with "0", "0.0", "0-0" or "-". It then colours and abbreviates the latest-ball outcome
 * held under currScore. The whole bind runs inside one try block, so a faulty row stops at the
 * first field that fails, and that row's later views keep their previous contents.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyretia.liveline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class OddsSubListAdapter extends RecyclerView.Adapter {
    // Context
    public Context context;

    // ArrayList
    public ArrayList<Object> items;

    /**
     * Holds the ten text views of one row, looked up once at creation. The ball, over and score
     * labels are the views whose text and colour depend on the row's data.
     */
    public static final class OddsViewHolder extends RecyclerView.ViewHolder {
        public TextView ballText;
        public TextView bowlerText;
        public TextView team2Text;
        public TextView point3;
        public TextView point2;
        public TextView point1;
       public TextView point;
        public TextView overText;
        public TextView team1Text;
        public TextView scoreText;

        public OddsViewHolder(View v) {
            super(v);
            ballText = v.findViewById(R.id.ball1);
            bowlerText = v.findViewById(R.id.txtbowler);
            team2Text = v.findViewById(R.id.team2);
            point3 = v.findViewById(R.id.txtpoint3);
            point2 = v.findViewById(R.id.txtpoint2);
            point1 = v.findViewById(R.id.txtpoint1);
           point = v.findViewById(R.id.txtpoint);
            overText = v.findViewById(R.id.txtover);
            team1Text = v.findViewById(R.id.team1);
            scoreText = v.findViewById(R.id.txtscore);
        }
    }

    /**
     * Stores the caller's list by reference, so later changes to that list appear after the
     * adapter is notified. A null list is accepted and is handled by getItemCount.
     */
    public OddsSubListAdapter(Context context, ArrayList<Object> items) {
        new ArrayList<>();
        this.context = context;
        this.items = items;
    }
    @Override
    public final int getItemCount() {
        // A null list is reported as one row, not zero. Binding that row then fails inside the try
        // block when items.get is called, and the catch swallows the error, so the row shows the
        // layout exactly as inflated.
        if (this.items == null) {
            return 1;
        } else {
            return this.items.size();
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OddsViewHolder(ItemInflater.inflate(parent, R.layout.layout_liveoddssublist1, parent, false));
    }

    /**
     * Resolves a colour resource against the stored context. ContextCompat.getColor uses the
     * theme-aware lookup on platforms that provide it.
     */
    public final int colorOf(int res) {
       return ContextCompat.getColor(context, res);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemHolder, int position) {
        OddsViewHolder holder = (OddsViewHolder) itemHolder;
        try {
            // Each element must be a HashMap. Any other type throws ClassCastException, which is
            // caught below and leaves the whole row unbound.
            HashMap obj = (HashMap) this.items.get(position);
            // A missing or null "ovr" shows "0.0". A present value must be a CharSequence;
            // otherwise the cast throws and the rest of the row is skipped.
            if (obj.get("ovr") == null) {
                holder.overText.setText("0.0");
            } else {
                holder.overText.setText((CharSequence) obj.get("ovr"));
            }
            // "0-0" is used only when both "rn" and "wkt" are absent. If just one is present,
            // concatenation prints the other as the text null: rn "45" with no wkt shows
            // "45-null".
            if (obj.get("rn") == null && obj.get("wkt") == null) {
                holder.scoreText.setText("0-0");
            } else {
                // Logs the wicket value on every bind, including each time the row is rebound
                // while scrolling.
                Log.d("--wkt--", "onBindViewHolder: " + (String) obj.get("wkt"));
                holder.scoreText.setText((String) obj.get("rn") + "-" + (String) obj.get("wkt"));
            }
            // Key-to-view mapping: "tm" goes to team1Text, "sess" to team2Text and "comDes" to
            // bowlerText. Each falls back to "-" when its key is absent.
            if (obj.get("tm") == null) {
                holder.team1Text.setText("-");
            } else {
                holder.team1Text.setText((CharSequence) obj.get("tm"));
            }
            if (obj.get("sess") == null) {
                holder.team2Text.setText("-");
            } else {
                holder.team2Text.setText((CharSequence) obj.get("sess"));
            }
            if (obj.get("comDes") == null) {
                holder.bowlerText.setText("-");
            } else {
                holder.bowlerText.setText((CharSequence) obj.get("comDes"));
            }
            // The four point views take "bk", "ly", "nt1" and "yes1" in that order. Each shows "0"
            // when its key is absent.
            if (obj.get("bk") == null) {
                holder.point.setText("0");
            } else {
                holder.point.setText((CharSequence) obj.get("bk"));
            }
            if (obj.get("ly") == null) {
                holder.point1.setText("0");
            } else {
                holder.point1.setText((CharSequence) obj.get("ly"));
            }
            if (obj.get("nt1") == null) {
                holder.point2.setText("0");
            } else {
                holder.point2.setText((CharSequence) obj.get("nt1"));
            }
            if (obj.get("yes1") == null) {
                holder.point3.setText("0");
            } else {
                holder.point3.setText((CharSequence) obj.get("yes1"));
            }

            // Colour and label the latest ball according to its outcome
            if (obj.get("currScore") != null) {
                // Branches are tested from top to bottom and the first match wins. Exact-equality
                // checks match only the whole value, so "6" matches here but "16" does not.
                // Substring checks must come before any wider check that the same text would also
                // satisfy. When currScore is null, or matches no branch (for example "16" or "7"),
                // ballText keeps the text and colour it already had; for a recycled holder, that
                // is the previous row's ball.
                if (Objects.equals(obj.get("currScore"), "6")) {
                    holder.ballText.setTextColor(colorOf(R.color.green));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                } else if (Objects.equals(obj.get("currScore"), "4")) {
                    holder.ballText.setTextColor(colorOf(R.color.green));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wkt")) {
                    holder.ballText.setTextColor(colorOf(R.color.pink));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wicket + 1")) {
                    holder.ballText.setTextColor(colorOf(R.color.pink));
                    holder.ballText.setText("Wkt\n+1");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wicket + 0")) {
                    holder.ballText.setTextColor(colorOf(R.color.pink));
                    holder.ballText.setText("Wkt\n+0");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wicket + 2")) {
                    holder.ballText.setTextColor(colorOf(R.color.pink));
                    holder.ballText.setText("Wkt\n+2");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wicket + 3")) {
                    holder.ballText.setTextColor(colorOf(R.color.pink));
                    holder.ballText.setText("Wkt\n+3");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wicket + 4")) {
                    holder.ballText.setTextColor(colorOf(R.color.pink));
                    holder.ballText.setText("Wkt\n+4");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wicket + 5")) {
                    holder.ballText.setTextColor(colorOf(R.color.pink));
                    holder.ballText.setText("Wkt\n+5");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wicket + 6")) {
                    holder.ballText.setTextColor(colorOf(R.color.pink));
                    holder.ballText.setText("Wkt\n+6");
                } else if (Objects.equals(obj.get("currScore"), "0")) {
                    holder.ballText.setTextColor(colorOf(R.color.blue));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("WD")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wide Ball + 1")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("WD\n+1");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wide Ball + 2")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("WD\n+2");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wide Ball + 3")) {
                    holder.ballText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.ballText.setText("WD\n+3");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wide Ball + 4")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("WD\n+4");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wide Ball + 5")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("WD\n+5");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wide Ball + 6")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("WD\n+6");
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("Wide Ball + 0")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("WD\n+0");
                } else if (Objects.equals(obj.get("currScore"), "5")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                }else if(((String)  Objects.requireNonNull(obj.get("currScore"))).contains("NB")){
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText((CharSequence)obj.get("currScore"));}

                else if(((String)  Objects.requireNonNull(obj.get("currScore"))).contains("No Ball + 1")){
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("NB\n+1");
                }
                else if(((String)  Objects.requireNonNull(obj.get("currScore"))).contains("No Ball + 2")){
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("NB\n+2");
                }
                else if(((String)  Objects.requireNonNull(obj.get("currScore"))).contains("No Ball + 3")){
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("NB\n+3");
                }
                else if(((String)  Objects.requireNonNull(obj.get("currScore"))).contains("No Ball + 4")){
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("NB\n+4");
                }
                else if(((String)  Objects.requireNonNull(obj.get("currScore"))).contains("No Ball + 5")){
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("NB\n+5");
                }
                else if(((String)  Objects.requireNonNull(obj.get("currScore"))).contains("No Ball + 6")){
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("NB\n+6");
                }
                else if(((String)  Objects.requireNonNull(obj.get("currScore"))).contains("No Ball + 0")){
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText("NB\n+0");
                }
                else if (Objects.equals(obj.get("currScore"), "1")) {
                    // Exact "1", "2" and "3" are coloured blue. Because these are equality checks,
                    // "1 LB" skips them and is caught by the "LB" branch.
                    holder.ballText.setTextColor(colorOf(R.color.blue));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                } else if (Objects.equals(obj.get("currScore"), "2")) {
                    holder.ballText.setTextColor(colorOf(R.color.blue));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                } else if (Objects.equals(obj.get("currScore"), "3")) {
                    holder.ballText.setTextColor(colorOf(R.color.blue));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                } else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("LB")) {
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));
                }
                else if (((String) Objects.requireNonNull(obj.get("currScore"))).contains("B")) {
                    // Catches any remaining value containing an upper-case "B", for example the
                    // untabulated "No Ball + 7". The match is case-sensitive, so a lower-case "b"
                    // is not caught here.
                    holder.ballText.setTextColor(colorOf(R.color.black));
                    holder.ballText.setText((CharSequence) obj.get("currScore"));

                }

            }
        } catch (Exception e) {
            // Every failure in the bind, whether a bad cast, an index out of range or a null list,
            // is printed and then swallowed. The row keeps whatever fields were set before the
            // failure, and scrolling continues.
            e.printStackTrace();
        }
    }

}
