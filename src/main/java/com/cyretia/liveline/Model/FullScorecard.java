/*
 * Gathers a whole match scorecard: home and away names, scores, overs, flags, extras and
 * fall-of-wicket lists; up to four innings objects; per-innings figures for the third and fourth
 * innings; and match status flags. Gson fills it field by field. Annotated fields bind to the key
 * in their SerializedName, and unannotated ones use the field name under Gson's default naming.
 * The first two innings come from the positional keys "0" and "1", while thirdInning and
 * fourthInning have no annotation. Getters and setters only read and assign.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FullScorecard implements Serializable
{
    /**
     * awayExtras and awayTotalExtras are separate strings; nothing here sums one into the other or
     * checks that they agree.
     */
    private String awayExtras;
    /**
     * A fall-of-wicket list stays null when the feed omits it, while an empty JSON array gives an
     * empty list, so callers check for null before iterating.
     */
    private ArrayList<FallOfWicket> awayFallOfWk;
    private String awayFlag;
    /**
     * Score and overs arrive as strings and are kept unparsed; nothing in this class computes
     * them.
     */
    @SerializedName("awayOvers")
    private String awayOvers;
    @SerializedName("awayScore")
    private String awayScore;
    @SerializedName("awayShortName")
    private String awayShortName;
    @SerializedName("awayTeamName")
    private String awayTeamName;
    private String awayTotalExtras;
    /**
     * Bound to the JSON key "0", so the first innings is read from an entry keyed by position, not
     * from a key named firstinning.
     */
    @SerializedName("0")
    private scorecard firstinning;

    /**
     * No annotation, so under default naming this binds to the key fourthInning; an innings sent
     * under a positional key such as "3" would not land here.
     */
    private scorecard fourthInning;
    private String fourthInningExtras;
    private ArrayList<FallOfWicket> fourthInningFallOfWkt;
    private String fourthInningFlag;
    private String fourthInningName;
    private String fourthInningOver;
    private String fourthInningScore;
    private String fourthInningTotalExtras;
    /**
     * Primitive int, so a missing wicket count reads as 0, the same as no wickets fallen; the home
     * and away sides have no matching int field.
     */
    private int fourthInningWicket;
    private String homeExtras;
    private ArrayList<FallOfWicket> homeFallOfWk;
    private String homeFlag;
    @SerializedName("homeOvers")
    private String homeOvers;
    @SerializedName("homeScore")
    private String homeScore;
    @SerializedName("homeShortName")
    private String homeShortName;
    @SerializedName("homeTeamName")
    private String homeTeamName;
    private String homeTotalExtras;
    /**
     * Booleans default to false when their key is missing, so an absent isLive looks the same as a
     * match that is not live.
     */
    @SerializedName("isLive")
    private boolean isLive;
    @SerializedName("isMatchAbandoned")
    private boolean isMatchAbandoned;
    @SerializedName("isMatchDrawn")
    private boolean isMatchDrawn;
    @SerializedName("isMultiDay")
    private boolean isMultiDay;
    @SerializedName("isWomensMatch")
    private boolean isWomensMatch;
    /**
     * Kept as sent; nothing here builds it from the status flags.
     */
    @SerializedName("matchSummaryText")
    private String matchSummaryText;
    @SerializedName("1")
    private scorecard secondinning;
    /**
     * Boxed Long, so a missing seriesId stays null instead of 0.
     */
    @SerializedName("seriesId")
    private Long seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    /**
     * The third-innings fields mirror the fourth-innings block one for one: scorecard, extras,
     * fall of wickets, flag, name, over, score, total extras and wicket count.
     */
    private scorecard thirdInning;
    private String thirdInningExtras;
    private ArrayList<FallOfWicket> thirdInningFallOfWkt;
    private String thirdInningFlag;
    private String thirdInningName;
    private String thirdInningOver;
    private String thirdInningScore;
    private String thirdInningTotalExtras;
    private int thirdInningWicket;

    public String getAwayExtras() {
        return awayExtras;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<FallOfWicket> getAwayFallOfWk() {
        return awayFallOfWk;
    }

    public String getAwayFlag() {
        return awayFlag;
    }

    public String getAwayOvers() {
        return awayOvers;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTotalExtras() {
        return awayTotalExtras;
    }

    /**
     * Returns whatever Gson read from key "0", or null if that key was absent.
     */
    public scorecard getFirstinning() {
        return firstinning;
    }

    public scorecard getFourthInning() {
        return fourthInning;
    }

    public String getFourthInningExtras() {
        return fourthInningExtras;
    }

    public ArrayList<FallOfWicket> getFourthInningFallOfWkt() {
        return fourthInningFallOfWkt;
    }

    public String getFourthInningFlag() {
        return fourthInningFlag;
    }

    public String getFourthInningName() {
        return fourthInningName;
    }

    public String getFourthInningOver() {
        return fourthInningOver;
    }

    public String getFourthInningScore() {
        return fourthInningScore;
    }

    public String getFourthInningTotalExtras() {
        return fourthInningTotalExtras;
    }

    /**
     * Returns 0 both when the fourth innings has no wickets and when no count was ever set.
     */
    public int getFourthInningWicket() {
        return fourthInningWicket;
    }

    public String getHomeExtras() {
        return homeExtras;
    }

    public ArrayList<FallOfWicket> getHomeFallOfWk() {
        return homeFallOfWk;
    }

    public String getHomeFlag() {
        return homeFlag;
    }

    public String getHomeOvers() {
        return homeOvers;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTotalExtras() {
        return homeTotalExtras;
    }

    public String getMatchSummaryText() {
        return matchSummaryText;
    }

    public scorecard getSecondinning() {
        return secondinning;
    }

    public Long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public scorecard getThirdInning() {
        return thirdInning;
    }

    public String getThirdInningExtras() {
        return thirdInningExtras;
    }

    public ArrayList<FallOfWicket> getThirdInningFallOfWkt() {
        return thirdInningFallOfWkt;
    }

    public String getThirdInningFlag() {
        return thirdInningFlag;
    }

    public String getThirdInningName() {
        return thirdInningName;
    }

    public String getThirdInningOver() {
        return thirdInningOver;
    }

    public String getThirdInningScore() {
        return thirdInningScore;
    }

    public String getThirdInningTotalExtras() {
        return thirdInningTotalExtras;
    }

    public int getThirdInningWicket() {
        return thirdInningWicket;
    }

    /**
     * Gson works on the isLive field and its annotation, not on this method, so renaming the
     * accessor does not change parsing. The setter pair is named setLive, without the prefix.
     */
    public boolean isLive() {
        return isLive;
    }

    public boolean isMatchAbandoned() {
        return isMatchAbandoned;
    }

    public boolean isMatchDrawn() {
        return isMatchDrawn;
    }

    public boolean isMultiDay() {
        return isMultiDay;
    }

    public boolean isWomensMatch() {
        return isWomensMatch;
    }

    public void setAwayExtras(String awayExtras) {
        this.awayExtras = awayExtras;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setAwayFallOfWk(ArrayList<FallOfWicket> awayFallOfWk) {
        this.awayFallOfWk = awayFallOfWk;
    }

    public void setAwayFlag(String awayFlag) {
        this.awayFlag = awayFlag;
    }

    public void setAwayOvers(String awayOvers) {
        this.awayOvers = awayOvers;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setAwayTotalExtras(String awayTotalExtras) {
        this.awayTotalExtras = awayTotalExtras;
    }

    /**
     * Replaces the object read from key "0"; serialising with Gson writes it back under "0".
     */
    public void setFirstinning(scorecard firstinning) {
        this.firstinning = firstinning;
    }

    public void setFourthInning(scorecard fourthInning) {
        this.fourthInning = fourthInning;
    }

    public void setFourthInningExtras(String fourthInningExtras) {
        this.fourthInningExtras = fourthInningExtras;
    }

    public void setFourthInningFallOfWkt(ArrayList<FallOfWicket> fourthInningFallOfWkt) {
        this.fourthInningFallOfWkt = fourthInningFallOfWkt;
    }

    public void setFourthInningFlag(String fourthInningFlag) {
        this.fourthInningFlag = fourthInningFlag;
    }

    public void setFourthInningName(String fourthInningName) {
        this.fourthInningName = fourthInningName;
    }

    public void setFourthInningOver(String fourthInningOver) {
        this.fourthInningOver = fourthInningOver;
    }

    public void setFourthInningScore(String fourthInningScore) {
        this.fourthInningScore = fourthInningScore;
    }

    public void setFourthInningTotalExtras(String fourthInningTotalExtras) {
        this.fourthInningTotalExtras = fourthInningTotalExtras;
    }

    /**
     * Accepts any int, negatives included; nothing bounds it.
     */
    public void setFourthInningWicket(int fourthInningWicket) {
        this.fourthInningWicket = fourthInningWicket;
    }

    public void setHomeExtras(String homeExtras) {
        this.homeExtras = homeExtras;
    }

    public void setHomeFallOfWk(ArrayList<FallOfWicket> homeFallOfWk) {
        this.homeFallOfWk = homeFallOfWk;
    }

    public void setHomeFlag(String homeFlag) {
        this.homeFlag = homeFlag;
    }

    public void setHomeOvers(String homeOvers) {
        this.homeOvers = homeOvers;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTotalExtras(String homeTotalExtras) {
        this.homeTotalExtras = homeTotalExtras;
    }

    /**
     * This setter and setMatchAbandoned, setMatchDrawn, setMultiDay and setWomensMatch write the
     * is-prefixed fields. Their parameters lack the prefix, so the fields need no this. qualifier.
     */
    public void setLive(boolean live) {
        isLive = live;
    }

    public void setMatchAbandoned(boolean matchAbandoned) {
        isMatchAbandoned = matchAbandoned;
    }

    public void setMatchDrawn(boolean matchDrawn) {
        isMatchDrawn = matchDrawn;
    }

    public void setMatchSummaryText(String matchSummaryText) {
        this.matchSummaryText = matchSummaryText;
    }

    public void setMultiDay(boolean multiDay) {
        isMultiDay = multiDay;
    }

    public void setSecondinning(scorecard secondinning) {
        this.secondinning = secondinning;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setThirdInning(scorecard thirdInning) {
        this.thirdInning = thirdInning;
    }

    public void setThirdInningExtras(String thirdInningExtras) {
        this.thirdInningExtras = thirdInningExtras;
    }

    public void setThirdInningFallOfWkt(ArrayList<FallOfWicket> thirdInningFallOfWkt) {
        this.thirdInningFallOfWkt = thirdInningFallOfWkt;
    }

    public void setThirdInningFlag(String thirdInningFlag) {
        this.thirdInningFlag = thirdInningFlag;
    }

    public void setThirdInningName(String thirdInningName) {
        this.thirdInningName = thirdInningName;
    }

    public void setThirdInningOver(String thirdInningOver) {
        this.thirdInningOver = thirdInningOver;
    }

    public void setThirdInningScore(String thirdInningScore) {
        this.thirdInningScore = thirdInningScore;
    }

    public void setThirdInningTotalExtras(String thirdInningTotalExtras) {
        this.thirdInningTotalExtras = thirdInningTotalExtras;
    }

    public void setThirdInningWicket(int thirdInningWicket) {
        this.thirdInningWicket = thirdInningWicket;
    }

    public void setWomensMatch(boolean womensMatch) {
        isWomensMatch = womensMatch;
    }
}
