/*
 * Fills match cards from AllCricketMatch items held in a shared list. For each card,
 * onBindViewHolder tints and labels the format badge, then fills toss, series, team names,
 * favourite and team images, but only for live matches. For items from the API, it then takes one
 * of two paths: a test layout with score and overs, or a limited-overs layout with runs, wickets,
 * current and total overs, and a status line. formatOdds shortens each odds string before it is
 * shown. Each bound card gets a MatchClickListener, which reads this adapter's matches and
 * activity again when the card is tapped.
 */
package adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyretia.liveline.Model.AllCricketMatch;
import com.cyretia.liveline.R;
import app.util.TeamMatchUtils;
import app.util.TeamNameUtils;

import java.util.ArrayList;

/**
 * Binds match cards. Only live matches get their details filled in. Other matches hide the card
 * body, as a null entry does, so a recycled view shows nothing of the match it held before.
 */
public final class LiveMatchAdapter extends RecyclerView.Adapter {
    /**
     * Supplies colors, strings, the fade animation and Glide's context, and MatchClickListener
     * uses it to start the detail screen.
     */
    public Activity activity;
    /**
     * Read by position both here and in MatchClickListener, so both depend on the list and the
     * adapter's notifications staying in step.
     */
    public ArrayList<AllCricketMatch> matches;

    public LiveMatchAdapter(Activity activity, ArrayList<AllCricketMatch> matches) {
        new ArrayList<>();
        this.matches = matches;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ItemInflater.inflate(parent, R.layout.item_live_match, parent, false);
        return new MatchViewHolder(view);
    }

    /**
     * Returns only the part after the first '.', padded to two characters when one digit remains.
     * For example, "1.5" becomes "50", "1.25" becomes "25" and "1." becomes "". A value with no
     * dot, such as "2", is returned unchanged, and null becomes "".
     */
    public String formatOdds(String odds) {
        // Every call logs the raw value under the "--live_odds--" tag.
        Log.d("--live_odds--", "getOddValue: " + odds);

        if (odds != null && odds.contains(".")) {
            int index = odds.indexOf(".") + 1;
            if (index >= 0) {
                odds = odds.substring(index);
                if (odds.length() == 1) {
                    odds = odds + "0";
                }
            }
        } else if (odds == null) {
            odds = "";
        }

        return odds;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder tmpHolder, int listPosition) {
        // The cast holds because onCreateViewHolder only ever creates MatchViewHolder.
        MatchViewHolder holder = (MatchViewHolder) tmpHolder;

        // The item is read at listPosition, the position being bound, as the later lines read it.
        AllCricketMatch item = this.matches.get(listPosition);
        if (item != null) {
            // The type is compared ignoring case, so "T20" and "t20" both get purple, and any
            // other type gets orange. getMatchType must not return null here.
            if(item.getMatchType().equalsIgnoreCase("test")) {
                holder.matchFormatText.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.dark_yello)));
            }
            else if(item.getMatchType().equalsIgnoreCase("odi")) {
                holder.matchFormatText.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.green)));
            }
            else if(item.getMatchType().equalsIgnoreCase("t20")) {
                holder.matchFormatText.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.purple)));
            }
            else {
                holder.matchFormatText.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.orange)));
            }
            // The badge shows the raw type string, whatever its case.
            holder.matchFormatText.setText(item.getMatchType());
            // The body is made visible for every non-null item before the live check, so a
            // recycled card hidden earlier is shown again. Non-live items then hide it again
            // below.
            holder.slideLayout.setVisibility(View.VISIBLE);

            // Only a "live" status fills in the card. Because the status equals "live", it is
            // never empty below, so that else branch always runs.
            if (item.getmSts().equalsIgnoreCase("live")) {
                holder.slideLayout.setVisibility(View.VISIBLE);

                // INVISIBLE keeps the toss line's space in the layout, while GONE on the lines
                // below removes it.
                if (item.getIng().isEmpty()) {
                    holder.tossText.setVisibility(View.INVISIBLE);
                } else {
                    holder.tossText.setVisibility(View.VISIBLE);
                    holder.tossText.setText(item.getIng());
                    // Marquee scrolling needs single-line text, and the view must be selected
                    // before the marquee runs.
                    holder.tossText.setSingleLine(true);
                    holder.tossText.setSelected(true);
                    holder.tossText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }

                if (item.getmNo().isEmpty()) {
                    holder.matchNoText.setVisibility(View.GONE);
                } else {
                    // The match number gets a trailing separator before the series name, e.g. "3rd
                    // Match" becomes "3rd Match, ".
                    holder.matchNoText.setText(item.getmNo() + ", ");
                }

                if (item.getsNm().isEmpty()) {
                    holder.seriesText.setVisibility(View.GONE);
                } else {
                    holder.seriesText.setText(item.getsNm());
                }

                if (item.getmSts().isEmpty()) {
                    holder.matchStatusText.setVisibility(View.VISIBLE);
                    holder.dotImage.setVisibility(View.GONE);
                    holder.matchStatusText.setText("--");
                } else {
                    holder.matchStatusText.setVisibility(View.VISIBLE);
                    holder.matchStatusText.setText(item.getmSts());
                    // The fade animation is loaded and restarted on the status layout on every
                    // bind of a live card.
                    Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.animation_fade);
                    holder.statusLayout.startAnimation(animation);
                }

                // The short name is preferred, and the full name is passed through
                // TeamNameUtils.processWords only when no short name is given.
                if (item.getT1_short().isEmpty()) {
                    holder.team1FlagText.setText(TeamNameUtils.processWords(item.getT1()));
                } else {
                    holder.team1FlagText.setText(item.getT1_short());
                }

                if (item.getT2_short().isEmpty()) {
                    holder.team2FlagText.setText(TeamNameUtils.processWords(item.getT2()));
                } else {
                    holder.team2FlagText.setText(item.getT2_short());
                }

                // A null favourite hides the whole right-hand layout. An empty one hides only the
                // favourite row. The literal "Both" is shown unchanged, and any other name goes
                // through processWords.
                if (item.getFavTm() != null) {
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    if (!item.getFavTm().isEmpty()) {
                        if (item.getFavTm().equals("Both")) {
                            holder.favLayout.setVisibility(View.VISIBLE);
                            holder.favText.setText(item.getFavTm());
                        } else {
                            holder.favLayout.setVisibility(View.VISIBLE);
                            holder.favText.setText(TeamNameUtils.processWords(item.getFavTm()));
                        }
                    } else {
                        holder.favLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.rightLayout.setVisibility(View.INVISIBLE);
                }

                // Each team image is loaded only when its URL is non-null, and the placeholder
                // shows until Glide finishes.
                if (item.getImg_team_1() != null) {
                    Glide.with(activity)
                            .load(item.getImg_team_1())
                            .placeholder(R.drawable.icon)
                            .into(holder.team1Image);
                }
                if (item.getImg_team_2() != null) {
                    Glide.with(activity)
                            .load(item.getImg_team_2())
                            .placeholder(R.drawable.icon)
                            .into(holder.team2Image);
                }
                // The tag records the position at bind time. The click listener instead reads the
                // live position when tapped.
                holder.slideLayout.setTag(holder.getAdapterPosition());
                // A fresh listener is attached on every bind and replaces the previous one.
                holder.itemView.setOnClickListener(new MatchClickListener(this, holder));

                // Items not from the API skip the whole score section.
                if (item.isFromAPI()) {
                    // Test matches show only scores and overs and hide the wicket and status labels. A null
                    // score leaves that side unchanged. When the score is not null, the overs must
                    // not be null either.
                    if (item.getMatchType().equalsIgnoreCase("test")) {
                        holder.team2WicketsText.setVisibility(View.GONE);
                        holder.team1WicketsText.setVisibility(View.GONE);
                        holder.statusTwoText.setVisibility(View.INVISIBLE);
                        holder.liveStatusText.setVisibility(View.INVISIBLE);
                        if (item.getTeam_a_scores() != null) {
                            if (item.getTeam_a_overs().isEmpty()) {
                                holder.team1ScoreText.setText(this.activity.getString(R.string.yet_to_bat));
                                holder.team1OversText.setVisibility(View.GONE);
                            } else {
                                holder.team1ScoreText.setText(item.getTeam_a_scores());
                                holder.team1OversText.setText(new StringBuilder("(")
                                        .append(item.getTeam_a_overs())
                                        .append(")").toString());
                                holder.team1OversText.setVisibility(View.VISIBLE);
                            }
                        }

                        if (item.getTeam_b_scores() != null) {
                            if (item.getTeam_b_overs().isEmpty()) {
                                holder.team2ScoreText.setText(this.activity.getString(R.string.yet_to_bat));
                                holder.team2OversText.setVisibility(View.GONE);
                            } else {
                                holder.team2ScoreText.setText(item.getTeam_b_scores());
                                holder.team2OversText.setText(new StringBuilder("(")
                                        .append(item.getTeam_b_overs())
                                        .append(")").toString());
                                holder.team2OversText.setVisibility(View.VISIBLE);
                            }
                        }

                        // The favourite is matched against each team's full and short name. Its
                        // back odds go to team1RunRateText and its lay odds to team2RunRateText,
                        // despite the field names. For example, back "1.45" shows as "45".
                        if (TeamMatchUtils.isTeamMatch(item.getFavTm(), item.getT1(), item.getT1_short())) {
                            holder.team1RunRateText.setText(formatOdds(item.getT1Back()));
                            holder.team2RunRateText.setText(formatOdds(item.getT1Lay()));
                        } else if (TeamMatchUtils.isTeamMatch(item.getFavTm(), item.getT2(), item.getT2_short())) {
                            holder.team1RunRateText.setText(formatOdds(item.getT2Back()));
                            holder.team2RunRateText.setText(formatOdds(item.getT2Lay()));
                        } else {
                            holder.team1RunRateText.setText(formatOdds(item.getT3Back()));
                            holder.team2RunRateText.setText(formatOdds(item.getT3Lay()));
                        }
                    } else {
                        // A null run string leaves that team's views as they were. An empty one
                        // shows the "yet to bat" text and hides the wickets and overs.
                        if (item.getT1Rn() != null) {
                            if (item.getT1Rn().isEmpty()) {
                                holder.team1ScoreText.setText(this.activity.getString(R.string.yet_to_bat));
                                holder.team1WicketsText.setVisibility(View.GONE);
                                holder.team1OversText.setVisibility(View.GONE);
                            } else {
                                holder.team1ScoreText.setText(item.getT1Rn());
                                holder.team1WicketsText.setVisibility(View.VISIBLE);
                                holder.team1OversText.setVisibility(View.VISIBLE);
                            }
                        }

                        if (item.getT2Rn() != null) {
                            if (item.getT2Rn().isEmpty()) {
                                holder.team2ScoreText.setText(this.activity.getString(R.string.yet_to_bat));
                                holder.team2WicketsText.setVisibility(View.GONE);
                                holder.team2OversText.setVisibility(View.GONE);
                            } else {
                                holder.team2ScoreText.setText(item.getT2Rn());
                                holder.team2WicketsText.setVisibility(View.VISIBLE);
                                holder.team2OversText.setVisibility(View.VISIBLE);
                            }
                        }

                        // Wickets get a leading slash, so "3" shows as "/3" and an empty value as
                        // "/0". Team 1's value is null-checked, but getT2Wkt must not return null.
                        if (item.getT1Wkt() != null && item.getT1Wkt().isEmpty()) {
                            holder.team1WicketsText.setText("/0");
                        } else {
                            holder.team1WicketsText.setText(new StringBuilder("/")
                                    .append(item.getT1Wkt())
                                    .toString());
                        }

                        if (item.getT2Wkt().isEmpty()) {
                            holder.team2WicketsText.setText("/0");
                        } else {
                            holder.team2WicketsText.setText(new StringBuilder("/")
                                    .append(item.getT2Wkt())
                                    .toString());
                        }

                        // Overs show as current over total in brackets, e.g. "12.3" and "20" give
                        // "(12.3/20)". When there is no current over, "0.0/0.0" is shown without
                        // brackets.
                        if (item.getT2CurOvr() != null && !item.getT2CurOvr().isEmpty()) {
                            holder.team2OversText.setText(new StringBuilder("(")
                                    .append(item.getT2CurOvr())
                                    .append("/")
                                    .append(this.matches.get(listPosition).getT2TotOvr())
                                    .append(")")
                                    .toString());
                        } else {
                            holder.team2OversText.setText("0.0/0.0");
                        }

                        if (item.getT1CurOvr() != null && !item.getT1CurOvr().isEmpty()) {
                            holder.team1OversText.setText(new StringBuilder("(")
                                    .append(this.matches.get(listPosition).getT1CurOvr())
                                    .append("/")
                                    .append(this.matches.get(listPosition).getT1TotOvr())
                                    .append(")")
                                    .toString());
                        } else {
                            holder.team1OversText.setText("0.0/0.0");
                        }

                        // Unlike the test branch, there is no third set here, so if neither team
                        // matches, the odds are cleared.
                        if (TeamMatchUtils.isTeamMatch(item.getFavTm(), item.getT1(), item.getT1_short())) {
                            holder.team1RunRateText.setText(formatOdds(item.getT1Back()));
                            holder.team2RunRateText.setText(formatOdds(item.getT1Lay()));
                        } else if (TeamMatchUtils.isTeamMatch(item.getFavTm(), item.getT2(), item.getT2_short())) {
                            holder.team1RunRateText.setText(formatOdds(item.getT2Back()));
                            holder.team2RunRateText.setText(formatOdds(item.getT2Lay()));
                        } else {
                            holder.team1RunRateText.setText("");
                            holder.team2RunRateText.setText("");
                        }

                        // The current status must not be null.
                        if (this.matches.get(listPosition).getmCurSts().isEmpty()) {
                            // Exactly one of the two status labels is left visible in each branch,
                            // so a recycled card never shows both.
                            holder.statusTwoText.setText("-");
                            holder.statusTwoText.setVisibility(View.VISIBLE);
                            holder.liveStatusText.setVisibility(View.INVISIBLE);
                        } else {
                            holder.liveStatusText.setVisibility(View.VISIBLE);
                            holder.statusTwoText.setVisibility(View.INVISIBLE);
                            holder.liveStatusText.setText(this.matches.get(listPosition).getmCurSts());
                        }
                    }
                }
            } else {
                // A non-live match hides the card body. Its views keep their old content but are
                // not shown.
                holder.slideLayout.setVisibility(View.GONE);
            }
        } else {
            holder.slideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, which MatchClickListener also indexes.
        return this.matches.size();
    }

    /**
     * Looks up every view of the card once at inflation, so binding only sets content and
     * visibility.
     */
    public static final class MatchViewHolder extends RecyclerView.ViewHolder {
        /**
         * team1RunRateText and team2RunRateText receive the back and lay odds in onBindViewHolder,
         * not run rates.
         */
        public TextView team1RunRateText, team2RunRateText,
                team1ScoreText, team2ScoreText,
                team1WicketsText, team2WicketsText,
                team1OversText, team2OversText;

        public TextView team1FlagText, team2FlagText,
                matchStatusText, statusTwoText,
                seriesText, matchFormatText, matchNoText,
                tossText, favText, liveStatusText;

        /**
         * dotImage is hidden only when the status is empty.
         */
        public ImageView dotImage, team1Image, team2Image;
        public LinearLayout statusLayout, slideLayout,
                rightLayout, favLayout;

        /**
         * Create a new ViewHolder that holds a View of the given view type.
         *
         * @param itemView The View that you wish to use as the content of your ViewHolder.
         */
        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rightLayout = itemView.findViewById(R.id.lnright);
            this.matchFormatText = itemView.findViewById(R.id.txt_match_format);
            this.team2Image = itemView.findViewById(R.id.img_team_2);
            this.team1Image = itemView.findViewById(R.id.img_team_1);
            this.dotImage = itemView.findViewById(R.id.dot);
            this.statusLayout = itemView.findViewById(R.id.lnstatus);
            this.slideLayout = itemView.findViewById(R.id.slide);
            this.favLayout = itemView.findViewById(R.id.lnfav);
            this.team1ScoreText = itemView.findViewById(R.id.run);
            this.team2ScoreText = itemView.findViewById(R.id.run1);
            this.team1RunRateText = itemView.findViewById(R.id.rr);
            this.team2RunRateText = itemView.findViewById(R.id.rr1);
            this.team2WicketsText = itemView.findViewById(R.id.wkt1);
            this.team1WicketsText = itemView.findViewById(R.id.wkt);
            this.statusTwoText = itemView.findViewById(R.id.status1);
            this.liveStatusText = itemView.findViewById(R.id.txtstatuslive);
            this.favText = itemView.findViewById(R.id.txtfav);
            this.tossText = itemView.findViewById(R.id.toss);
            this.matchStatusText = itemView.findViewById(R.id.matchstatus);
            this.team1OversText = itemView.findViewById(R.id.over);
            this.team2OversText = itemView.findViewById(R.id.over1);
            this.team1FlagText = itemView.findViewById(R.id.flag1);
            this.team2FlagText = itemView.findViewById(R.id.flag2);
            this.matchNoText = itemView.findViewById(R.id.matchno);
            this.seriesText = itemView.findViewById(R.id.matchtour);
        }
    }
}
