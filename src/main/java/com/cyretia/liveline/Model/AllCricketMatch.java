/*
 * Holds one cricket match record that Gson fills from JSON, and can also carry lists of live,
 * upcoming and recent matches plus up to four innings objects. Most fields are bound to short JSON
 * keys through @SerializedName. The unannotated fields from position onward carry no such
 * annotation, so their values come from setters or from Gson's configured naming policy. Every
 * accessor reads or writes one field with no check, conversion or copy. Scores, overs, rates and
 * dates therefore stay as the Strings received, and callers must parse them. Wrapper-typed fields
 * (Long, Boolean) can be null, while primitive fields start at false or 0.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization writes every non-transient field, including the nested lists and innings
 * objects, so their runtime types must also be Serializable or writeObject throws
 * NotSerializableException. No serialVersionUID is declared, so the JVM derives one from the class
 * structure; adding, removing or retyping a field changes it, and previously serialized instances
 * then fail to read back.
 */
public class AllCricketMatch implements Serializable {

    /**
     * Boxed Long, so it stays null when the JSON has no "match_id" key. Compare two ids with
     * equals rather than ==: Long caches only -128 to 127, so two Longs holding 5000 are usually
     * different objects and == returns false.
     */
    @SerializedName("match_id")
    private Long match_id;

    @SerializedName("key")
    private String key;
    @SerializedName("gNm")
    private String gNm; // series name
    @SerializedName("t1")
    private String t1; // team 1

    @SerializedName("t1_short")
    private String t1_short; // team 1

    @SerializedName("t2")
    private String t2; // team 2

    @SerializedName("t2_short")
    private String t2_short; // team 2

    /**
     * Kept as the raw text from the feed; convert before doing arithmetic, because string
     * comparison orders "9" after "10".
     */
    @SerializedName("t1CurOvr")
    private String t1CurOvr; // current over

    @SerializedName("t2CurOvr")
    private String t2CurOvr; // current over

    @SerializedName("t1Rn")
    private String t1Rn; // team 1 runs

    @SerializedName("t2Rn")
    private String t2Rn; // team 2 runs

    /**
     * The back and lay values for each team are independent Strings; nothing in this class keeps a
     * team's back and lay consistent with each other.
     */
    @SerializedName("t1Lay")
    private String t1Lay;

    /**
     * The JSON key here is spelled with a lower-case b ("t1back"), while the team 2 field uses
     * "t2Back". Gson key matching is case-sensitive, so a payload must use exactly these spellings
     * or the field stays null.
     */
    @SerializedName("t1back")
    private String t1Back;

    @SerializedName("t2Back")
    private String t2Back;

    @SerializedName("t2Lay")
    private String t2Lay;

    /**
     * Each of these eight MC and MT fields binds one JSON key of the same spelling and is stored
     * untouched as text.
     */
    @SerializedName("t1BackMC")
    private String t1BackMC;

    @SerializedName("t2BackMC")
    private String t2BackMC;

    @SerializedName("t1LayMC")
    private String t1LayMC;

    @SerializedName("t2LayMC")
    private String t2LayMC;

    @SerializedName("t1BackMT")
    private String t1BackMT;

    @SerializedName("t2BackMT")
    private String t2BackMT;

    @SerializedName("t1LayMT")
    private String t1LayMT;

    @SerializedName("t2LayMT")
    private String t2LayMT;

    @SerializedName("ing")
    private String ing; // cricket over status

    @SerializedName("lstWkt")
    private String lstWkt; // last wicket

    @SerializedName("lst6Bl")
    private String lst6Bl; // last 6 balls status

    @SerializedName("bwlOvr")
    private String bwlOvr; // current over

    @SerializedName("bwlRn")
    private String bwlRn; // fielding team runs | says runs given

    @SerializedName("bwlWkt")
    private String bwlWkt; // bowler wickets

    @SerializedName("bwl")
    private String bwl; //bowler


    @SerializedName("mCurSts")
    private String mCurSts; // current status of match

    @SerializedName("t2TotOvr")
    private String t2TotOvr; // total overs (scheduled)

    @SerializedName("t1TotOvr")
    private String t1TotOvr; // total overs (scheduled)

    @SerializedName("t1Wkt")
    private String t1Wkt; // team 1 wickets

    @SerializedName("t2Wkt")
    private String t2Wkt; // team 2 wickets

    /**
     * Batsman balls and runs arrive as text; for example "34" must be parsed, because it cannot be
     * summed with another count as a String.
     */
    @SerializedName("btsM1Bls")
    private String btsM1Bls; // batsman 1 balls

    @SerializedName("btsM2Bls")
    private String btsM2Bls; // batsman 2 balls

    @SerializedName("btsM1Rn")
    private String btsM1Rn; // batsman 1 runs

    @SerializedName("btsM2Rn")
    private String btsM2Rn; // batsman 2 runs

    /**
     * Stored as text like the scores, so comparing it with t1Rn or t2Rn needs both values parsed
     * first.
     */
    @SerializedName("trgt")
    private String trgt; // string target

    /**
     * oddsHistId and oddsHistId1 are separate keys; this class never links or compares them.
     */
    @SerializedName("oddsHistId")
    private String oddsHistId; // string oddsHistId

    @SerializedName("oddsHistId1")
    private String oddsHistId1; // string oddsHistId

    @SerializedName("btsM1")
    private String btsM1; // batsman 1 name

    @SerializedName("btsM2")
    private String btsM2; // batsman 2 name

    @SerializedName("btsMStrk")
    private String btsMStrk; // batsman current balls strike status

    @SerializedName("t1So")
    private String t1So;

    @SerializedName("t2So")
    private String t2So;

    @SerializedName("t1XI")
    private String t1XI;

    @SerializedName("t2XI")
    private String t2XI;

    @SerializedName("wethr")
    private String wethr;

    @SerializedName("sNm")
    private String sNm;

    @SerializedName("favTm")
    private String favTm;

    @SerializedName("mDy")
    private String mDy;

    @SerializedName("mDt")
    private String mDt;

    @SerializedName("mSts")
    private String mSts;

    /**
     * Boxed Boolean, null when the key is missing. Writing if (getHsFlScBd()) auto-unboxes and
     * throws NullPointerException in that case; Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("hsFlScBd")
    private Boolean hsFlScBd;

    /**
     * Filled independently of hsFlScBd; this class does not keep the flag and the text in
     * agreement.
     */
    @SerializedName("fullScorecard")
    private String fullScorecard;

    @SerializedName("mTips")
    private String mTips;

    @SerializedName("mTipsHist")
    private String mTipsHist;

    /**
     * Primitive boolean, so a missing key leaves it at false, and callers cannot tell "absent"
     * from "false".
     */
    @SerializedName("is_showTips")
    private boolean is_showTips;

    @SerializedName("mTm")
    private String mTm;

    @SerializedName("mNo")
    private String mNo;

    @SerializedName("adBk")
    private String adBk;

    @SerializedName("googleAdBk")
    private String googleAdBk;

    @SerializedName("tvPrivateAdBk")
    private String tvPrivateAdBk;

    @SerializedName("pAdBk")
    private String pAdBk;

    @SerializedName("addInfo")
    private String addInfo;

    /**
     * Boxed like hsFlScBd, so the same null-unboxing rule applies.
     */
    @SerializedName("showScroller")
    private Boolean showScroller;

    @SerializedName("cricURL")
    private String cricURL;

    @SerializedName("rqRnRt")
    private String rqRnRt;

    @SerializedName("curRnRt")
    private String curRnRt;

    @SerializedName("fancyInfo")
    private String fancyInfo;

    @SerializedName("sessionInfo")
    private String sessionInfo;

    /**
     * Boxed Boolean; may be null when the key is missing.
     */
    @SerializedName("atOddsHist")
    private Boolean atOddsHist;

    @SerializedName("info")
    private String info;

    @SerializedName("mcYesNo")
    private String mcYesNo;

    @SerializedName("mtYesNo")
    private String mtYesNo;

    @SerializedName("sessionKey")
    private String sessionKey;

    /**
     * isMatchTied and isMatchComplete are separate from isTied and isCompleted below. Each pair
     * reads different JSON keys, and no code here syncs them. Setting one leaves the other
     * unchanged.
     */
    @SerializedName("isMatchTied")
    private boolean isMatchTied;

    @SerializedName("isMatchComplete")
    private boolean isMatchComplete;

    @SerializedName("rnNd")
    private String rnNd;

    @SerializedName("is_rain")
    private boolean is_rain;

    @SerializedName("onBt")
    private String onBt;

    @SerializedName("inn_one")
    private String inn_one;

    @SerializedName("inn_two")
    private String inn_two;

    /**
     * Primitive boolean, so it defaults to false when the key is absent.
     */
    @SerializedName("isMatchOdds")
    private boolean isMatchOdds;

    /**
     * Read through isCompleted() and written by setCompleted(). Gson works on fields, so these
     * accessor names do not affect which JSON key fills the field.
     */
    @SerializedName("isCompleted")
    private boolean isCompleted;

    @SerializedName("isTied")
    private boolean isTied;

    @SerializedName("isSuperOver")
    private boolean isSuperOver;

    @SerializedName("curScMsg")
    private String curScMsg;

    /**
     * Start and end are kept as plain text in whatever format the payload uses; no parsing or
     * ordering check is done here.
     */
    @SerializedName("matchStartDateTime")
    private String matchStartDateTime;

    @SerializedName("matchEndDateTime")
    private String matchEndDateTime;

    /**
     * Boxed like match_id, so the same null and equality rules hold.
     */
    @SerializedName("series_id")
    private Long series_id;

    /**
     * Held as text. If it is compared as a String, "10" orders before "9", so parse it first when
     * a numeric order is needed.
     */
    @SerializedName("series_sort")
    private String series_sort;

    private int position;

//  [-][-] Icons
    private String img_team_1,img_team_2;
    /**
     * The team ids, scores and overs below are plain Strings, separate from t1, t2, t1Rn and the
     * other annotated fields. Nothing here copies values between the two sets.
     */
    private String team_a_id,team_b_id,matchType;
    private String team_a_scores,team_b_scores,team_a_overs,team_b_overs;
    /**
     * The explicit 0 equals the int default, so an instance starts at 0 whether it is built with
     * new or by Gson through the no-argument constructor.
     */
    private int current_inning = 0;
//  [-][-] Inning Data's
    private scorecard first_inning,second_inning,third_inning,fourth_inning;
    /**
     * These three lists stay null until a setter runs, so callers must null-check them before
     * iterating.
     */
    private ArrayList<LiveCricket> liveMatches;
    private ArrayList<UpcomingCricket> upcomingMatches;
    private ArrayList<RecentCricket> recentMatches;
    private String t3Back,t3Lay;
    /**
     * Read by isFromAPI() and written by setFromAPI(); defaults to false.
     */
    private boolean isFromAPI;

    /**
     * This no-argument constructor lets Gson and plain new create an instance with reference
     * fields null, booleans false and ints 0, apart from the current_inning initializer.
     */
    public AllCricketMatch() {
    }

    public String getAdBk() {
        return adBk;
    }

    public String getAddInfo() {
        return addInfo;
    }

    /**
     * May return null; see atOddsHist.
     */
    public Boolean getAtOddsHist() {
        return atOddsHist;
    }

    public String getBtsM1() {
        return btsM1;
    }

    public String getBtsM1Bls() {
        return btsM1Bls;
    }

    public String getBtsM1Rn() {
        return btsM1Rn;
    }

    public String getBtsM2() {
        return btsM2;
    }

    public String getBtsM2Bls() {
        return btsM2Bls;
    }

    public String getBtsM2Rn() {
        return btsM2Rn;
    }

    public String getBtsMStrk() {
        return btsMStrk;
    }

    public String getBwl() {
        return bwl;
    }

    public String getBwlOvr() {
        return bwlOvr;
    }

    public String getBwlRn() {
        return bwlRn;
    }

    public String getBwlWkt() {
        return bwlWkt;
    }

    public String getCricURL() {
        return cricURL;
    }

    public String getCurRnRt() {
        return curRnRt;
    }

    public String getCurScMsg() {
        return curScMsg;
    }

    /**
     * Returns the stored int unchanged; no range is enforced anywhere in this class.
     */
    public int getCurrent_inning() {
        return current_inning;
    }

    public String getFancyInfo() {
        return fancyInfo;
    }

    public String getFavTm() {
        return favTm;
    }

    /**
     * Returns the stored reference, which is null until setFirst_inning is called.
     */
    public scorecard getFirst_inning() {
        return first_inning;
    }

    public scorecard getFourth_inning() {
        return fourth_inning;
    }

    public String getFullScorecard() {
        return fullScorecard;
    }

    public String getGoogleAdBk() {
        return googleAdBk;
    }

    /**
     * May return null; unboxing the result directly throws NullPointerException when the key was
     * missing.
     */
    public Boolean getHsFlScBd() {
        return hsFlScBd;
    }

    public String getImg_team_1() {
        return img_team_1;
    }

    public String getImg_team_2() {
        return img_team_2;
    }

    public String getInfo() {
        return info;
    }

    public String getIng() {
        return ing;
    }

    public String getInn_one() {
        return inn_one;
    }

    public String getInn_two() {
        return inn_two;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the same list object that is held here, not a copy, so a caller's add or remove
     * changes this instance's list.
     */
    public ArrayList<LiveCricket> getLiveMatches() {
        return liveMatches;
    }

    public String getLst6Bl() {
        return lst6Bl;
    }

    public String getLstWkt() {
        return lstWkt;
    }

    /**
     * Reads isMatchComplete, not isCompleted; the two can disagree.
     */
    public boolean getMatchComplete() {
        return isMatchComplete;
    }

    public String getMatchEndDateTime() {
        return matchEndDateTime;
    }

    public boolean getMatchOdds() {
        return isMatchOdds;
    }

    public String getMatchStartDateTime() {
        return matchStartDateTime;
    }

    public boolean getMatchTied() {
        return isMatchTied;
    }

    public String getMatchType() {
        return matchType;
    }

    /**
     * May return null; assigning the result to a long unboxes it and throws NullPointerException
     * in that case.
     */
    public Long getMatch_id() {
        return match_id;
    }

    public String getMcYesNo() {
        return mcYesNo;
    }

    public String getMtYesNo() {
        return mtYesNo;
    }

    public String getOddsHistId() {
        return oddsHistId;
    }

    public String getOddsHistId1() {
        return oddsHistId1;
    }

    public String getOnBt() {
        return onBt;
    }

    /**
     * Returns 0 unless setPosition was called.
     */
    public int getPosition() {
        return position;
    }

    public ArrayList<RecentCricket> getRecentMatches() {
        return recentMatches;
    }

    public String getRnNd() {
        return rnNd;
    }

    public String getRqRnRt() {
        return rqRnRt;
    }

    public scorecard getSecond_inning() {
        return second_inning;
    }

    public Long getSeries_id() {
        return series_id;
    }

    public String getSeries_sort() {
        return series_sort;
    }

    public String getSessionInfo() {
        return sessionInfo;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * May return null; see showScroller.
     */
    public Boolean getShowScroller() {
        return showScroller;
    }

    public String getT1() {
        return t1;
    }

    /**
     * Returns the value bound to the lower-case "t1back" key.
     */
    public String getT1Back() {
        return t1Back;
    }

    public String getT1BackMC() {
        return t1BackMC;
    }

    public String getT1BackMT() {
        return t1BackMT;
    }

    public String getT1CurOvr() {
        return t1CurOvr;
    }

    public String getT1Lay() {
        return t1Lay;
    }

    public String getT1LayMC() {
        return t1LayMC;
    }

    public String getT1LayMT() {
        return t1LayMT;
    }

    public String getT1Rn() {
        return t1Rn;
    }

    public String getT1So() {
        return t1So;
    }

    public String getT1TotOvr() {
        return t1TotOvr;
    }

    public String getT1Wkt() {
        return t1Wkt;
    }

    public String getT1XI() {
        return t1XI;
    }

    public String getT1_short() {
        return t1_short;
    }

    public String getT2() {
        return t2;
    }

    public String getT2Back() {
        return t2Back;
    }

    public String getT2BackMC() {
        return t2BackMC;
    }

    public String getT2BackMT() {
        return t2BackMT;
    }

    public String getT2CurOvr() {
        return t2CurOvr;
    }

    public String getT2Lay() {
        return t2Lay;
    }

    public String getT2LayMC() {
        return t2LayMC;
    }

    public String getT2LayMT() {
        return t2LayMT;
    }

    public String getT2Rn() {
        return t2Rn;
    }

    public String getT2So() {
        return t2So;
    }

    public String getT2TotOvr() {
        return t2TotOvr;
    }

    public String getT2Wkt() {
        return t2Wkt;
    }

    public String getT2XI() {
        return t2XI;
    }

    public String getT2_short() {
        return t2_short;
    }

    public String getT3Back() {
        return t3Back;
    }

    public String getT3Lay() {
        return t3Lay;
    }

    public String getTeam_a_id() {
        return team_a_id;
    }

    public String getTeam_a_overs() {
        return team_a_overs;
    }

    public String getTeam_a_scores() {
        return team_a_scores;
    }

    public String getTeam_b_id() {
        return team_b_id;
    }

    public String getTeam_b_overs() {
        return team_b_overs;
    }

    public String getTeam_b_scores() {
        return team_b_scores;
    }

    public scorecard getThird_inning() {
        return third_inning;
    }

    public String getTrgt() {
        return trgt;
    }

    public String getTvPrivateAdBk() {
        return tvPrivateAdBk;
    }

    public ArrayList<UpcomingCricket> getUpcomingMatches() {
        return upcomingMatches;
    }

    public String getWethr() {
        return wethr;
    }

    public String getgNm() {
        return gNm;
    }

    public String getmCurSts() {
        return mCurSts;
    }

    public String getmDt() {
        return mDt;
    }

    public String getmDy() {
        return mDy;
    }

    public String getmNo() {
        return mNo;
    }

    public String getmSts() {
        return mSts;
    }

    public String getmTips() {
        return mTips;
    }

    public String getmTipsHist() {
        return mTipsHist;
    }

    public String getmTm() {
        return mTm;
    }

    public String getpAdBk() {
        return pAdBk;
    }

    public String getsNm() {
        return sNm;
    }

    /**
     * Reads isCompleted, which is separate from isMatchComplete and its getMatchComplete accessor.
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Returns false unless setFromAPI(true) was called.
     */
    public boolean isFromAPI() {
        return isFromAPI;
    }

    /**
     * Primitive, so false both when the key was absent and when it was false.
     */
    public boolean isIs_rain() {
        return is_rain;
    }

    public boolean isIs_showTips() {
        return is_showTips;
    }

    public boolean isSuperOver() {
        return isSuperOver;
    }

    public boolean isTied() {
        return isTied;
    }

    public void setAdBk(String adBk) {
        this.adBk = adBk;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setAtOddsHist(Boolean atOddsHist) {
        this.atOddsHist = atOddsHist;
    }

    public void setBtsM1(String btsM1) {
        this.btsM1 = btsM1;
    }

    public void setBtsM1Bls(String btsM1Bls) {
        this.btsM1Bls = btsM1Bls;
    }

    public void setBtsM1Rn(String btsM1Rn) {
        this.btsM1Rn = btsM1Rn;
    }

    public void setBtsM2(String btsM2) {
        this.btsM2 = btsM2;
    }

    public void setBtsM2Bls(String btsM2Bls) {
        this.btsM2Bls = btsM2Bls;
    }

    public void setBtsM2Rn(String btsM2Rn) {
        this.btsM2Rn = btsM2Rn;
    }

    public void setBtsMStrk(String btsMStrk) {
        this.btsMStrk = btsMStrk;
    }

    public void setBwl(String bwl) {
        this.bwl = bwl;
    }

    public void setBwlOvr(String bwlOvr) {
        this.bwlOvr = bwlOvr;
    }

    public void setBwlRn(String bwlRn) {
        this.bwlRn = bwlRn;
    }

    public void setBwlWkt(String bwlWkt) {
        this.bwlWkt = bwlWkt;
    }

    /**
     * Writes isCompleted only; isMatchComplete is untouched.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setCricURL(String cricURL) {
        this.cricURL = cricURL;
    }

    public void setCurRnRt(String curRnRt) {
        this.curRnRt = curRnRt;
    }

    public void setCurScMsg(String curScMsg) {
        this.curScMsg = curScMsg;
    }

    /**
     * Accepts any int, including negative values, without checking it.
     */
    public void setCurrent_inning(int current_inning) {
        this.current_inning = current_inning;
    }

    public void setFancyInfo(String fancyInfo) {
        this.fancyInfo = fancyInfo;
    }

    public void setFavTm(String favTm) {
        this.favTm = favTm;
    }

    /**
     * Stores the caller's scorecard reference directly, so later changes to that object show
     * through getFirst_inning.
     */
    public void setFirst_inning(scorecard first_inning) {
        this.first_inning = first_inning;
    }

    public void setFourth_inning(scorecard fourth_inning) {
        this.fourth_inning = fourth_inning;
    }

    /**
     * Writes isFromAPI; Gson never fills this field from a JSON key named "isFromAPI" unless its
     * naming policy maps one.
     */
    public void setFromAPI(boolean fromAPI) {
        isFromAPI = fromAPI;
    }

    public void setFullScorecard(String fullScorecard) {
        this.fullScorecard = fullScorecard;
    }

    public void setGoogleAdBk(String googleAdBk) {
        this.googleAdBk = googleAdBk;
    }

    public void setHsFlScBd(Boolean hsFlScBd) {
        this.hsFlScBd = hsFlScBd;
    }

    public void setImg_team_1(String img_team_1) {
        this.img_team_1 = img_team_1;
    }

    public void setImg_team_2(String img_team_2) {
        this.img_team_2 = img_team_2;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIng(String ing) {
        this.ing = ing;
    }

    public void setInn_one(String inn_one) {
        this.inn_one = inn_one;
    }

    public void setInn_two(String inn_two) {
        this.inn_two = inn_two;
    }

    public void setIs_rain(boolean is_rain) {
        this.is_rain = is_rain;
    }

    public void setIs_showTips(boolean is_showTips) {
        this.is_showTips = is_showTips;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Keeps the caller's list itself; passing null clears it and makes getLiveMatches return null.
     */
    public void setLiveMatches(ArrayList<LiveCricket> liveMatches) {
        this.liveMatches = liveMatches;
    }

    public void setLst6Bl(String lst6Bl) {
        this.lst6Bl = lst6Bl;
    }

    public void setLstWkt(String lstWkt) {
        this.lstWkt = lstWkt;
    }

    /**
     * Writes isMatchComplete only; isCompleted keeps its value.
     */
    public void setMatchComplete(boolean matchComplete) {
        isMatchComplete = matchComplete;
    }

    public void setMatchEndDateTime(String matchEndDateTime) {
        this.matchEndDateTime = matchEndDateTime;
    }

    public void setMatchOdds(boolean matchOdds) {
        isMatchOdds = matchOdds;
    }

    public void setMatchStartDateTime(String matchStartDateTime) {
        this.matchStartDateTime = matchStartDateTime;
    }

    public void setMatchTied(boolean matchTied) {
        isMatchTied = matchTied;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    /**
     * Accepts null, which getMatch_id then returns.
     */
    public void setMatch_id(Long match_id) {
        this.match_id = match_id;
    }

    public void setMcYesNo(String mcYesNo) {
        this.mcYesNo = mcYesNo;
    }

    public void setMtYesNo(String mtYesNo) {
        this.mtYesNo = mtYesNo;
    }

    public void setOddsHistId(String oddsHistId) {
        this.oddsHistId = oddsHistId;
    }

    public void setOddsHistId1(String oddsHistId1) {
        this.oddsHistId1 = oddsHistId1;
    }

    public void setOnBt(String onBt) {
        this.onBt = onBt;
    }

    /**
     * Stores any int, negatives included, with no bounds check.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecentMatches(ArrayList<RecentCricket> recentMatches) {
        this.recentMatches = recentMatches;
    }

    public void setRnNd(String rnNd) {
        this.rnNd = rnNd;
    }

    public void setRqRnRt(String rqRnRt) {
        this.rqRnRt = rqRnRt;
    }

    public void setSecond_inning(scorecard second_inning) {
        this.second_inning = second_inning;
    }

    public void setSeries_id(Long series_id) {
        this.series_id = series_id;
    }

    public void setSeries_sort(String series_sort) {
        this.series_sort = series_sort;
    }

    public void setSessionInfo(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Accepts null, so getShowScroller can return null even after a set.
     */
    public void setShowScroller(Boolean showScroller) {
        this.showScroller = showScroller;
    }

    /**
     * Writes the primitive isSuperOver; there is no null state to clear back to.
     */
    public void setSuperOver(boolean superOver) {
        isSuperOver = superOver;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    /**
     * Writes the field that Gson reads from the "t1back" key, so a later Gson parse into this same
     * object would overwrite it.
     */
    public void setT1Back(String t1Back) {
        this.t1Back = t1Back;
    }

    public void setT1BackMC(String t1BackMC) {
        this.t1BackMC = t1BackMC;
    }

    public void setT1BackMT(String t1BackMT) {
        this.t1BackMT = t1BackMT;
    }

    public void setT1CurOvr(String t1CurOvr) {
        this.t1CurOvr = t1CurOvr;
    }

    public void setT1Lay(String t1Lay) {
        this.t1Lay = t1Lay;
    }

    public void setT1LayMC(String t1LayMC) {
        this.t1LayMC = t1LayMC;
    }

    public void setT1LayMT(String t1LayMT) {
        this.t1LayMT = t1LayMT;
    }

    public void setT1Rn(String t1Rn) {
        this.t1Rn = t1Rn;
    }

    public void setT1So(String t1So) {
        this.t1So = t1So;
    }

    public void setT1TotOvr(String t1TotOvr) {
        this.t1TotOvr = t1TotOvr;
    }

    public void setT1Wkt(String t1Wkt) {
        this.t1Wkt = t1Wkt;
    }

    public void setT1XI(String t1XI) {
        this.t1XI = t1XI;
    }

    public void setT1_short(String t1_short) {
        this.t1_short = t1_short;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public void setT2Back(String t2Back) {
        this.t2Back = t2Back;
    }

    public void setT2BackMC(String t2BackMC) {
        this.t2BackMC = t2BackMC;
    }

    public void setT2BackMT(String t2BackMT) {
        this.t2BackMT = t2BackMT;
    }

    public void setT2CurOvr(String t2CurOvr) {
        this.t2CurOvr = t2CurOvr;
    }

    public void setT2Lay(String t2Lay) {
        this.t2Lay = t2Lay;
    }

    public void setT2LayMC(String t2LayMC) {
        this.t2LayMC = t2LayMC;
    }

    public void setT2LayMT(String t2LayMT) {
        this.t2LayMT = t2LayMT;
    }

    public void setT2Rn(String t2Rn) {
        this.t2Rn = t2Rn;
    }

    public void setT2So(String t2So) {
        this.t2So = t2So;
    }

    public void setT2TotOvr(String t2TotOvr) {
        this.t2TotOvr = t2TotOvr;
    }

    public void setT2Wkt(String t2Wkt) {
        this.t2Wkt = t2Wkt;
    }

    public void setT2XI(String t2XI) {
        this.t2XI = t2XI;
    }

    public void setT2_short(String t2_short) {
        this.t2_short = t2_short;
    }

    /**
     * t3Back has no JSON binding annotation, so this setter is its only assignment in the class.
     */
    public void setT3Back(String t3Back) {
        this.t3Back = t3Back;
    }

    public void setT3Lay(String t3Lay) {
        this.t3Lay = t3Lay;
    }

    public void setTeam_a_id(String team_a_id) {
        this.team_a_id = team_a_id;
    }

    public void setTeam_a_overs(String team_a_overs) {
        this.team_a_overs = team_a_overs;
    }

    public void setTeam_a_scores(String team_a_scores) {
        this.team_a_scores = team_a_scores;
    }

    public void setTeam_b_id(String team_b_id) {
        this.team_b_id = team_b_id;
    }

    public void setTeam_b_overs(String team_b_overs) {
        this.team_b_overs = team_b_overs;
    }

    public void setTeam_b_scores(String team_b_scores) {
        this.team_b_scores = team_b_scores;
    }

    public void setThird_inning(scorecard third_inning) {
        this.third_inning = third_inning;
    }

    /**
     * Writes isTied only; isMatchTied is a separate field and stays as it was.
     */
    public void setTied(boolean tied) {
        isTied = tied;
    }

    public void setTrgt(String trgt) {
        this.trgt = trgt;
    }

    public void setTvPrivateAdBk(String tvPrivateAdBk) {
        this.tvPrivateAdBk = tvPrivateAdBk;
    }

    /**
     * Stores the list reference as given, without a copy or null check.
     */
    public void setUpcomingMatches(ArrayList<UpcomingCricket> upcomingMatches) {
        this.upcomingMatches = upcomingMatches;
    }

    public void setWethr(String wethr) {
        this.wethr = wethr;
    }

    public void setgNm(String gNm) {
        this.gNm = gNm;
    }

    public void setmCurSts(String mCurSts) {
        this.mCurSts = mCurSts;
    }

    public void setmDt(String mDt) {
        this.mDt = mDt;
    }

    public void setmDy(String mDy) {
        this.mDy = mDy;
    }

    public void setmNo(String mNo) {
        this.mNo = mNo;
    }

    public void setmSts(String mSts) {
        this.mSts = mSts;
    }

    public void setmTips(String mTips) {
        this.mTips = mTips;
    }

    public void setmTipsHist(String mTipsHist) {
        this.mTipsHist = mTipsHist;
    }

    public void setmTm(String mTm) {
        this.mTm = mTm;
    }

    public void setpAdBk(String pAdBk) {
        this.pAdBk = pAdBk;
    }

    /**
     * Plain assignment like the other setters; null is accepted and returned unchanged by getsNm.
     */
    public void setsNm(String sNm) {
        this.sNm = sNm;
    }




}
