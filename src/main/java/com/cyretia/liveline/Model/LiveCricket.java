/*
 * Carries one live match's state from the code that fills it through setters to the screen that
 * reads it through getters. No method checks, converts or derives anything, so each field holds
 * exactly what its setter last received. Most fields are kept as text, which readers must parse
 * before any arithmetic. Implementing Serializable lets the whole object, both lists included,
 * travel as a single value.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One live match as LiveMatchFetchTask reads it from the live-details call and LiveScoreFragment shows it.
 * Text fields stay null when the response lacks their key; the toss and the chase fields (target, runs
 * needed, balls left, required rate) start empty, as the live line compares them without a null check.
 */
public class LiveCricket implements Serializable {

    /**
     * The "" start value only protects readers until a setter runs. setBlRem(null) stores null, so
     * a caller that passes a missing value straight through undoes the default. The same holds for
     * ing, rnNd, rqRnRt and trgt.
     */
    private String blRem = "";
    /**
     * Like every other text field without an initializer, this is null until its setter runs. A
     * reader must check for null before calling a String method such as equals or isEmpty on it.
     */
    private String bowlerEconomy;
    private String bowlerMaiden;
    private String btsM1;
    private String btsM1Bls;
    private String btsM1Rn;
    private String btsM2;
    private String btsM2Bls;
    private String btsM2Rn;
    private String bwl;
    private String bwlOvr;
    private String bwlRn;
    private String bwlWkt;
    private String curRnRt;
    private String curScMsg;
    private String favTm;
    private String first_circle;
    /**
     * Deserializing does not run this initializer. The field gets whatever the sent object held,
     * so an ing that was set to null before sending arrives as null, not "".
     */
    private String ing = "";
    private String lambi_max;
    private String lambi_min;
    private String lambi_ovr;
    private String lst6Bl;
    private String lstWkt;
    private String matchType;
    private String next_batsman;
    private String onBt;
    private String partnership;
    private String player1Fours;
    private String player1SR;
    private String player1Sixes;
    private String player2Fours;
    private String player2SR;
    private String player2Sixes;
    private String powerplay;
    private String rnNd = "";
    private String rqRnRt = "";
    private String s_ball;
    private String s_max;
    private String s_min;
    private String s_ovr;
    private String s_run;
    private String second_circle;
    private String t1;
    private String t1Back;
    private String t1CurOvr;
    private String t1Lay;
    private String t1Rn;
    private String t1TotOvr;
    private String t1Wkt;
    private String t2;
    private String t2Back;
    private String t2CurOvr;
    private String t2Lay;
    private String t2Rn;
    private String t2TotOvr;
    private String t2Wkt;
    private String t3Back;
    private String t3Lay;
    private String team_a_id;
    private String team_a_img;
    private String team_a_overs;
    private String team_a_scores;
    private String team_a_short;
    private String team_b_id;
    private String team_b_img;
    private String team_b_overs;
    private String team_b_scores;
    private String team_b_short;
    private String trail_lead;
    private String trgt = "";
    private String batting_team;
    private String balling_team;
    private String key;
    /**
     * fromAPI, sessionOvrForS and sessionOvrForL all start false on a new object, so a reader
     * cannot tell an explicit false from a value that was never set.
     */
    private boolean fromAPI;
    private boolean sessionOvrForS;
    private boolean sessionOvrForL;
    /**
     * Being a primitive, this is 0 rather than null when never set. If it is handed to
     * CricketApi.getPointsTable, it is boxed to a non-null Long, so series_id is sent as 0 instead
     * of being left out.
     */
    private long series_id;
    /**
     * match_overs and current_inning start at 0. Nothing here bounds them, so a negative or
     * out-of-range value is stored as given.
     */
    private int match_overs;
    private int current_inning;
    /**
     * Shared, not copied: setRecentBallsList keeps the caller's own list and getRecentBallsList
     * hands out that same list. A change made through any of those references shows through all of
     * them.
     */
    private ArrayList<String> recentBallsList;
    /**
     * Serialization also writes this list's elements, so every RecentOverModel in it must itself
     * be serializable, or writing the object throws NotSerializableException. A null or empty list
     * writes without touching RecentOverModel.
     */
    private ArrayList<RecentOverModel> recentOverModelList;

    /**
     * Each accessor is a single field read or write. A number already turned to text, such as
     * "12.0", stays "12.0", since no accessor trims, reformats or null-checks its value.
     */
    public String getBlRem() { return blRem; }
    public void setBlRem(String blRem) { this.blRem = blRem; }
    public String getBowlerEconomy() { return bowlerEconomy; }
    public void setBowlerEconomy(String bowlerEconomy) { this.bowlerEconomy = bowlerEconomy; }
    public String getBowlerMaiden() { return bowlerMaiden; }
    public void setBowlerMaiden(String bowlerMaiden) { this.bowlerMaiden = bowlerMaiden; }
    public String getBtsM1() { return btsM1; }
    public void setBtsM1(String btsM1) { this.btsM1 = btsM1; }
    public String getBtsM1Bls() { return btsM1Bls; }
    public void setBtsM1Bls(String btsM1Bls) { this.btsM1Bls = btsM1Bls; }
    public String getBtsM1Rn() { return btsM1Rn; }
    public void setBtsM1Rn(String btsM1Rn) { this.btsM1Rn = btsM1Rn; }
    public String getBtsM2() { return btsM2; }
    public void setBtsM2(String btsM2) { this.btsM2 = btsM2; }
    public String getBtsM2Bls() { return btsM2Bls; }
    public void setBtsM2Bls(String btsM2Bls) { this.btsM2Bls = btsM2Bls; }
    public String getBtsM2Rn() { return btsM2Rn; }
    public void setBtsM2Rn(String btsM2Rn) { this.btsM2Rn = btsM2Rn; }
    public String getBwl() { return bwl; }
    public void setBwl(String bwl) { this.bwl = bwl; }
    public String getBwlOvr() { return bwlOvr; }
    public void setBwlOvr(String bwlOvr) { this.bwlOvr = bwlOvr; }
    public String getBwlRn() { return bwlRn; }
    public void setBwlRn(String bwlRn) { this.bwlRn = bwlRn; }
    public String getBwlWkt() { return bwlWkt; }
    public void setBwlWkt(String bwlWkt) { this.bwlWkt = bwlWkt; }
    /**
     * Stored as given. Nothing here recomputes it from the runs and overs fields or keeps it in
     * step with them.
     */
    public String getCurRnRt() { return curRnRt; }
    public void setCurRnRt(String curRnRt) { this.curRnRt = curRnRt; }
    public String getCurScMsg() { return curScMsg; }
    public void setCurScMsg(String curScMsg) { this.curScMsg = curScMsg; }
    public String getFavTm() { return favTm; }
    public void setFavTm(String favTm) { this.favTm = favTm; }
    public String getFirst_circle() { return first_circle; }
    public void setFirst_circle(String first_circle) { this.first_circle = first_circle; }
    public String getIng() { return ing; }
    public void setIng(String ing) { this.ing = ing; }
    public String getLambi_max() { return lambi_max; }
    public void setLambi_max(String lambi_max) { this.lambi_max = lambi_max; }
    public String getLambi_min() { return lambi_min; }
    public void setLambi_min(String lambi_min) { this.lambi_min = lambi_min; }
    public void setLambi_ovr(String lambi_ovr) { this.lambi_ovr = lambi_ovr; }
    public void setLst6Bl(String lst6Bl) { this.lst6Bl = lst6Bl; }
    public String getLstWkt() { return lstWkt; }
    public void setLstWkt(String lstWkt) { this.lstWkt = lstWkt; }
    public String getMatchType() { return matchType; }
    public void setMatchType(String matchType) { this.matchType = matchType; }
    public String getNext_batsman() { return next_batsman; }
    public void setNext_batsman(String next_batsman) { this.next_batsman = next_batsman; }
    public String getOnBt() { return onBt; }
    public void setOnBt(String onBt) { this.onBt = onBt; }
    public String getPartnership() { return partnership; }
    public void setPartnership(String partnership) { this.partnership = partnership; }
    public String getPlayer1Fours() { return player1Fours; }
    public void setPlayer1Fours(String player1Fours) { this.player1Fours = player1Fours; }
    public String getPlayer1SR() { return player1SR; }
    public void setPlayer1SR(String player1SR) { this.player1SR = player1SR; }
    public String getPlayer1Sixes() { return player1Sixes; }
    public void setPlayer1Sixes(String player1Sixes) { this.player1Sixes = player1Sixes; }
    public String getPlayer2Fours() { return player2Fours; }
    public void setPlayer2Fours(String player2Fours) { this.player2Fours = player2Fours; }
    public String getPlayer2SR() { return player2SR; }
    public void setPlayer2SR(String player2SR) { this.player2SR = player2SR; }
    public String getPlayer2Sixes() { return player2Sixes; }
    public void setPlayer2Sixes(String player2Sixes) { this.player2Sixes = player2Sixes; }
    public String getPowerplay() { return powerplay; }
    public void setPowerplay(String powerplay) { this.powerplay = powerplay; }
    public String getRnNd() { return rnNd; }
    public void setRnNd(String rnNd) { this.rnNd = rnNd; }
    public String getRqRnRt() { return rqRnRt; }
    public void setRqRnRt(String rqRnRt) { this.rqRnRt = rqRnRt; }
    public String getS_ball() { return s_ball; }
    public void setS_ball(String s_ball) { this.s_ball = s_ball; }
    public String getS_max() { return s_max; }
    public void setS_max(String s_max) { this.s_max = s_max; }
    public String getS_min() { return s_min; }
    public void setS_min(String s_min) { this.s_min = s_min; }
    public String getS_ovr() { return s_ovr; }
    public void setS_ovr(String s_ovr) { this.s_ovr = s_ovr; }
    public String getS_run() { return s_run; }
    public void setS_run(String s_run) { this.s_run = s_run; }
    public String getSecond_circle() { return second_circle; }
    public void setSecond_circle(String second_circle) { this.second_circle = second_circle; }
    public String getT1() { return t1; }
    public void setT1(String t1) { this.t1 = t1; }
    public String getT1Back() { return t1Back; }
    public void setT1Back(String t1Back) { this.t1Back = t1Back; }
    public String getT1CurOvr() { return t1CurOvr; }
    public void setT1CurOvr(String t1CurOvr) { this.t1CurOvr = t1CurOvr; }
    public String getT1Lay() { return t1Lay; }
    public void setT1Lay(String t1Lay) { this.t1Lay = t1Lay; }
    public String getT1Rn() { return t1Rn; }
    public void setT1Rn(String t1Rn) { this.t1Rn = t1Rn; }
    public String getT1TotOvr() { return t1TotOvr; }
    public void setT1TotOvr(String t1TotOvr) { this.t1TotOvr = t1TotOvr; }
    public String getT1Wkt() { return t1Wkt; }
    public void setT1Wkt(String t1Wkt) { this.t1Wkt = t1Wkt; }
    public String getT2() { return t2; }
    public void setT2(String t2) { this.t2 = t2; }
    public String getT2Back() { return t2Back; }
    public void setT2Back(String t2Back) { this.t2Back = t2Back; }
    public String getT2CurOvr() { return t2CurOvr; }
    public void setT2CurOvr(String t2CurOvr) { this.t2CurOvr = t2CurOvr; }
    public String getT2Lay() { return t2Lay; }
    public void setT2Lay(String t2Lay) { this.t2Lay = t2Lay; }
    public String getT2Rn() { return t2Rn; }
    public void setT2Rn(String t2Rn) { this.t2Rn = t2Rn; }
    public String getT2TotOvr() { return t2TotOvr; }
    public void setT2TotOvr(String t2TotOvr) { this.t2TotOvr = t2TotOvr; }
    public String getT2Wkt() { return t2Wkt; }
    public void setT2Wkt(String t2Wkt) { this.t2Wkt = t2Wkt; }
    public String getT3Back() { return t3Back; }
    public void setT3Back(String t3Back) { this.t3Back = t3Back; }
    public String getT3Lay() { return t3Lay; }
    public void setT3Lay(String t3Lay) { this.t3Lay = t3Lay; }
    public String getTeam_a_id() { return team_a_id; }
    public void setTeam_a_id(String team_a_id) { this.team_a_id = team_a_id; }
    public String getTeam_a_img() { return team_a_img; }
    public void setTeam_a_img(String team_a_img) { this.team_a_img = team_a_img; }
    public String getTeam_a_overs() { return team_a_overs; }
    public void setTeam_a_overs(String team_a_overs) { this.team_a_overs = team_a_overs; }
    public String getTeam_a_scores() { return team_a_scores; }
    public void setTeam_a_scores(String team_a_scores) { this.team_a_scores = team_a_scores; }
    public String getTeam_a_short() { return team_a_short; }
    public void setTeam_a_short(String team_a_short) { this.team_a_short = team_a_short; }
    public String getTeam_b_id() { return team_b_id; }
    public void setTeam_b_id(String team_b_id) { this.team_b_id = team_b_id; }
    public String getTeam_b_img() { return team_b_img; }
    public void setTeam_b_img(String team_b_img) { this.team_b_img = team_b_img; }
    public String getTeam_b_overs() { return team_b_overs; }
    public void setTeam_b_overs(String team_b_overs) { this.team_b_overs = team_b_overs; }
    public String getTeam_b_scores() { return team_b_scores; }
    public void setTeam_b_scores(String team_b_scores) { this.team_b_scores = team_b_scores; }
    public String getTeam_b_short() { return team_b_short; }
    public void setTeam_b_short(String team_b_short) { this.team_b_short = team_b_short; }
    public String getTrail_lead() { return trail_lead; }
    public void setTrail_lead(String trail_lead) { this.trail_lead = trail_lead; }
    public String getTrgt() { return trgt; }
    public void setTrgt(String trgt) { this.trgt = trgt; }
    public void setBatting_team(String batting_team) { this.batting_team = batting_team; }
    public void setBalling_team(String balling_team) { this.balling_team = balling_team; }
    /**
     * LiveCricket does not override equals or hashCode. Two objects with the same key and the same
     * fields are therefore unequal and hash apart in a set or map.
     */
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public boolean isFromAPI() { return fromAPI; }
    public void setFromAPI(boolean fromAPI) { this.fromAPI = fromAPI; }
    public boolean isSessionOvrForS() { return sessionOvrForS; }
    public void setSessionOvrForS(boolean sessionOvrForS) { this.sessionOvrForS = sessionOvrForS; }
    public boolean isSessionOvrForL() { return sessionOvrForL; }
    public void setSessionOvrForL(boolean sessionOvrForL) { this.sessionOvrForL = sessionOvrForL; }
    public long getSeries_id() { return series_id; }
    public void setSeries_id(long series_id) { this.series_id = series_id; }
    public void setMatch_overs(int match_overs) { this.match_overs = match_overs; }
    public int getCurrent_inning() { return current_inning; }
    public void setCurrent_inning(int current_inning) { this.current_inning = current_inning; }
    /**
     * Returns null until a list has been set, because no default list is created, so a reader must
     * check before iterating.
     */
    public ArrayList<String> getRecentBallsList() { return recentBallsList; }
    public void setRecentBallsList(ArrayList<String> recentBallsList) { this.recentBallsList = recentBallsList; }
    /**
     * The reference is stored as is. An object written and read back through serialization holds
     * its own copy of this list and of every other field, so later changes on one side are not
     * seen on the other.
     */
    public void setRecentOverModelList(ArrayList<RecentOverModel> recentOverModelList) { this.recentOverModelList = recentOverModelList; }
}
