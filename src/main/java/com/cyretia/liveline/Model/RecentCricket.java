/*
 * Holds one record decoded from JSON by Gson and does nothing more with it. Each field is filled
 * by reflection, from the key named in its @SerializedName or, for unannotated fields, from the
 * field name under Gson's default naming. Each field has a getter and setter that store and return
 * the value directly, with no checks or conversion. Because the class implements Serializable, an
 * instance can also be written and read back whole with Java object serialization. No method
 * depends on another, so calls may come in any order.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * There is no declared constructor, so the implicit no-arg one is used, and Gson builds instances
 * through it; field initializers such as isFromAPI = false run before JSON values are written in.
 * No serialVersionUID is declared, so Java derives one from the class's members. Adding, removing
 * or retyping a field changes that ID, and copies serialized before the change then fail to read
 * back with InvalidClassException.
 */
public class RecentCricket implements Serializable {

    @SerializedName("matchs") private String matchs;
    @SerializedName("trgt") private String trgt;
    /**
     * t1_short and team_a_short are separate keys feeding separate fields. Filling one never fills
     * the other, so callers must read the one the server actually sends.
     */
    @SerializedName("t1_short") private String t1_short;
    @SerializedName("lstWkt") private String lstWkt;
    @SerializedName("bwlWkt") private String bwlWkt;
    @SerializedName("btsM2Bls") private String btsM2Bls;
    @SerializedName("team_a_img") private String teamAImg;
    /**
     * Team ids are boxed Integer, so a missing or null key leaves them null rather than 0, and
     * unboxing one into an int then throws NullPointerException. A value Gson cannot read as an
     * int, such as 12.5 or a non-numeric string, fails parsing of the whole object with
     * JsonSyntaxException.
     */
    @SerializedName("team_b_id") private Integer teamBId;
    @SerializedName("team_a_id") private Integer teamAId;
    @SerializedName("t1BackMT") private String t1BackMT;
    @SerializedName("mDt") private String mDt;
    /**
     * Start and end times are kept as the raw JSON strings. Nothing here parses or checks their
     * format, so any conversion to a date type is the caller's job.
     */
    @SerializedName("matchEndDateTime") private String matchEndDateTime;
    @SerializedName("t1BackMC") private String t1BackMC;
    @SerializedName("team_a_scores") private String teamAScores;
    @SerializedName("t2LayMC") private String t2LayMC;
    @SerializedName("bwlRn") private String bwlRn;
    /**
     * This is a primitive boolean, so a missing key or a JSON null leaves it at false; false
     * cannot tell "sent as false" from "not sent". The accessors are named isTied()/setTied(), but
     * Gson works on fields, so the key stays isTied.
     */
    @SerializedName("isTied") private boolean isTied;
    @SerializedName("match_type") private String matchType;
    @SerializedName("t2Rn") private String t2Rn;
    @SerializedName("oddsHistId") private String oddsHistId;
    @SerializedName("t2XI") private String t2XI;
    @SerializedName("t1Lay") private String t1Lay;
    @SerializedName("t1Wkt") private String t1Wkt;
    /**
     * Unlike the primitive flags, this boxed Boolean stays null when the key is absent. Using it
     * directly in an if unboxes it and throws on null, so test it with Boolean.TRUE.equals(...) or
     * check for null first.
     */
    @SerializedName("hsFlScBd") private Boolean hsFlScBd;
    @SerializedName("is_rain") private boolean is_rain;
    @SerializedName("mTm") private String mTm;
    /**
     * As with the team ids, this Long is null when series_id is absent or null. A number too large
     * for a long, or a decimal, fails the parse.
     */
    @SerializedName("series_id") private Long series_id;
    @SerializedName("cricURL") private String cricURL;
    @SerializedName("team_b_short") private String teamBShort;
    @SerializedName("isCompleted") private boolean isCompleted;
    @SerializedName("onBt") private String onBt;
    @SerializedName("team_a") private String teamA;
    @SerializedName("isSuperOver") private boolean isSuperOver;
    @SerializedName("t1LayMT") private String t1LayMT;
    @SerializedName("matchStartDateTime") private String matchStartDateTime;
    @SerializedName("curScMsg") private String curScMsg;
    @SerializedName("t2TotOvr") private String t2TotOvr;
    @SerializedName("t1So") private String t1So;
    @SerializedName("bwlOvr") private String bwlOvr;
    @SerializedName("lst6Bl") private String lst6Bl;
    @SerializedName("t1back") private String t1Back;
    @SerializedName("pAdBk") private String pAdBk;
    @SerializedName("btsM1Rn") private String btsM1Rn;
    @SerializedName("rnNd") private String rnNd;
    @SerializedName("mTipsHist") private String mTipsHist;
    @SerializedName("sessionInfo") private String sessionInfo;
    @SerializedName("t2BackMT") private String t2BackMT;
    @SerializedName("gNm") private String gNm;
    @SerializedName("sNm") private String sNm;
    @SerializedName("t2_short") private String t2_short;
    @SerializedName("t1Rn") private String t1Rn;
    @SerializedName("mTips") private String mTips;
    @SerializedName("t1CurOvr") private String t1CurOvr;
    @SerializedName("team_b_over") private String teamBOver;
    @SerializedName("addInfo") private String addInfo;
    @SerializedName("team_b_scores") private String teamBScores;
    @SerializedName("btsMStrk") private String btsMStrk;
    @SerializedName("t2LayMT") private String t2LayMT;
    @SerializedName("btsM1") private String btsM1;
    @SerializedName("rqRnRt") private String rqRnRt;
    @SerializedName("fullScorecard") private String fullScorecard;
    @SerializedName("t2CurOvr") private String t2CurOvr;
    @SerializedName("mDy") private String mDy;
    @SerializedName("result") private String result;
    @SerializedName("t1XI") private String t1XI;
    @SerializedName("adBk") private String adBk;
    @SerializedName("t2So") private String t2So;
    @SerializedName("t2Wkt") private String t2Wkt;
    private String series;
    @SerializedName("is_showTips") private boolean is_showTips;
    @SerializedName("bwl") private String bwl;
    @SerializedName("t2Lay") private String t2Lay;
    @SerializedName("team_a_short") private String teamAShort;
    @SerializedName("shwTps") private Boolean shwTps;
    @SerializedName("mSts") private String mSts;
    @SerializedName("t2BackMC") private String t2BackMC;
    private String third_umpire;
    @SerializedName("fancyInfo") private String fancyInfo;
    @SerializedName("match_time") private String matchTime;
    private String man_of_the_match_role;
    @SerializedName("inn_two") private String inn_two;
    @SerializedName("atOddsHist") private Boolean atOddsHist;
    @SerializedName("series_sort") private String series_sort;
    @SerializedName("key") private String key;
    private String umpire;
    @SerializedName("tvPrivateAdBk") private String tvPrivateAdBk;
    @SerializedName("mcYesNo") private String mcYesNo;
    @SerializedName("t1TotOvr") private String t1TotOvr;
    @SerializedName("date_wise") private String dateWise;
    private String man_of_the_match;
    @SerializedName("googleAdBk") private String googleAdBk;
    @SerializedName("sessionKey") private String sessionKey;
    @SerializedName("showScroller") private Boolean showScroller;
    @SerializedName("wethr") private String wethr;
    private String man_of_the_match_img;
    /**
     * Gson fills this from a JSON array of strings, producing an ArrayList. It stays null when the
     * key is absent, so callers must check for null as well as for an empty list.
     */
    private List<String> recentBallsList;
    @SerializedName("ing") private String ing;
    private String referee;
    @SerializedName("t2Back") private String t2Back;
    @SerializedName("info") private String info;
    @SerializedName("mtYesNo") private String mtYesNo;
    /**
     * match_id is boxed like series_id. It is null when the key is missing, so compare it with
     * equals rather than ==, because == on two Long objects compares references for values outside
     * the small cached range.
     */
    @SerializedName("match_id") private Long match_id;
    @SerializedName("isMatchTied") private boolean isMatchTied;
    @SerializedName("curRnRt") private String curRnRt;
    @SerializedName("isMatchComplete") private boolean isMatchComplete;
    @SerializedName("team_b") private String teamB;
    @SerializedName("btsM2Rn") private String btsM2Rn;
    @SerializedName("t1LayMC") private String t1LayMC;
    @SerializedName("inn_one") private String inn_one;
    @SerializedName("isMatchOdds") private boolean isMatchOdds;
    /**
     * This starts false through its initializer. Since Gson constructs the object through the
     * no-arg constructor, it stays false unless the JSON carries an isFromAPI key or
     * setFromAPI(true) is called after parsing. Java deserialization skips the initializer and
     * restores the saved value.
     */
    private boolean isFromAPI=false;
    private String fullDateWithTime;
    @SerializedName("oddsHistId1") private String oddsHistId1;
    @SerializedName("btsM2") private String btsM2;
    @SerializedName("mCurSts") private String mCurSts;
    @SerializedName("favTm") private String favTm;
    @SerializedName("team_b_img") private String teamBImg;
    @SerializedName("btsM1Bls") private String btsM1Bls;
    @SerializedName("team_a_over") private String teamAOver;
    @SerializedName("venue") private String venue;
    @SerializedName("t1") private String t1;
    @SerializedName("mNo") private String mNo;
    @SerializedName("t2") private String t2;

    /**
     * Every accessor from here on passes the field straight through: null goes in and comes out
     * unchanged, and nothing is trimmed, parsed or validated.
     */
    public String getMatchs() {
        return matchs;
    }

    public void setMatchs(String matchs) {
        this.matchs = matchs;
    }

    public String getTrgt() {
        return trgt;
    }

    public void setTrgt(String trgt) {
        this.trgt = trgt;
    }

    public String getT1_short() {
        return t1_short;
    }

    public void setT1_short(String t1_short) {
        this.t1_short = t1_short;
    }

    public String getLstWkt() {
        return lstWkt;
    }

    public void setLstWkt(String lstWkt) {
        this.lstWkt = lstWkt;
    }

    public String getBwlWkt() {
        return bwlWkt;
    }

    public void setBwlWkt(String bwlWkt) {
        this.bwlWkt = bwlWkt;
    }

    public String getBtsM2Bls() {
        return btsM2Bls;
    }

    public void setBtsM2Bls(String btsM2Bls) {
        this.btsM2Bls = btsM2Bls;
    }

    public String getTeamAImg() {
        return teamAImg;
    }

    public void setTeamAImg(String teamAImg) {
        this.teamAImg = teamAImg;
    }

    public Integer getTeamBId() {
        return teamBId;
    }

    public void setTeamBId(Integer teamBId) {
        this.teamBId = teamBId;
    }

    public Integer getTeamAId() {
        return teamAId;
    }

    public void setTeamAId(Integer teamAId) {
        this.teamAId = teamAId;
    }

    public String getT1BackMT() {
        return t1BackMT;
    }

    public void setT1BackMT(String t1BackMT) {
        this.t1BackMT = t1BackMT;
    }

    public String getmDt() {
        return mDt;
    }

    public void setmDt(String mDt) {
        this.mDt = mDt;
    }

    /**
     * The returned string is exactly what arrived in matchEndDateTime, or null if the key was
     * absent.
     */
    public String getMatchEndDateTime() {
        return matchEndDateTime;
    }

    public void setMatchEndDateTime(String matchEndDateTime) {
        this.matchEndDateTime = matchEndDateTime;
    }

    public String getT1BackMC() {
        return t1BackMC;
    }

    public void setT1BackMC(String t1BackMC) {
        this.t1BackMC = t1BackMC;
    }

    public String getTeamAScores() {
        return teamAScores;
    }

    public void setTeamAScores(String teamAScores) {
        this.teamAScores = teamAScores;
    }

    public String getT2LayMC() {
        return t2LayMC;
    }

    public void setT2LayMC(String t2LayMC) {
        this.t2LayMC = t2LayMC;
    }

    public String getBwlRn() {
        return bwlRn;
    }

    public void setBwlRn(String bwlRn) {
        this.bwlRn = bwlRn;
    }

    /**
     * This follows the JavaBeans "is" pattern for the primitive field isTied, so bean-style tools
     * see a property named tied. The value itself still comes only from the isTied key.
     */
    public boolean isTied() {
        return isTied;
    }

    public void setTied(boolean tied) {
        isTied = tied;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getT2Rn() {
        return t2Rn;
    }

    public void setT2Rn(String t2Rn) {
        this.t2Rn = t2Rn;
    }

    public String getOddsHistId() {
        return oddsHistId;
    }

    public void setOddsHistId(String oddsHistId) {
        this.oddsHistId = oddsHistId;
    }

    public String getT2XI() {
        return t2XI;
    }

    public void setT2XI(String t2XI) {
        this.t2XI = t2XI;
    }

    public String getT1Lay() {
        return t1Lay;
    }

    public void setT1Lay(String t1Lay) {
        this.t1Lay = t1Lay;
    }

    public String getT1Wkt() {
        return t1Wkt;
    }

    public void setT1Wkt(String t1Wkt) {
        this.t1Wkt = t1Wkt;
    }

    public String getTeamBImg() {
        return teamBImg;
    }

    public void setTeamBImg(String teamBImg) {
        this.teamBImg = teamBImg;
    }

    public Boolean getHsFlScBd() {
        return hsFlScBd;
    }

    public void setHsFlScBd(Boolean hsFlScBd) {
        this.hsFlScBd = hsFlScBd;
    }

    /**
     * This returns false both when is_rain was sent as false and when the key was missing.
     */
    public boolean isIs_rain() {
        return is_rain;
    }

    public void setIs_rain(boolean is_rain) {
        this.is_rain = is_rain;
    }

    public String getmTm() {
        return mTm;
    }

    public void setmTm(String mTm) {
        this.mTm = mTm;
    }

    public Long getSeries_id() {
        return series_id;
    }

    public void setSeries_id(Long series_id) {
        this.series_id = series_id;
    }

    public String getCricURL() {
        return cricURL;
    }

    public void setCricURL(String cricURL) {
        this.cricURL = cricURL;
    }

    public String getTeamBShort() {
        return teamBShort;
    }

    public void setTeamBShort(String teamBShort) {
        this.teamBShort = teamBShort;
    }

    /**
     * isCompleted and isMatchComplete (read by getMatchComplete) come from different keys. Neither
     * accessor looks at the other field, so they can disagree.
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }


    public String getOnBt() {
        return onBt;
    }

    public void setOnBt(String onBt) {
        this.onBt = onBt;
    }

    public String getTeamA() {
        return teamA;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public boolean isSuperOver() {
        return isSuperOver;
    }

    public void setSuperOver(boolean superOver) {
        isSuperOver = superOver;
    }

    public String getT1LayMT() {
        return t1LayMT;
    }

    public void setT1LayMT(String t1LayMT) {
        this.t1LayMT = t1LayMT;
    }

    /**
     * The start time is returned as the raw string from matchStartDateTime, with no parsing.
     */
    public String getMatchStartDateTime() {
        return matchStartDateTime;
    }

    public void setMatchStartDateTime(String matchStartDateTime) {
        this.matchStartDateTime = matchStartDateTime;
    }

    public String getCurScMsg() {
        return curScMsg;
    }

    public void setCurScMsg(String curScMsg) {
        this.curScMsg = curScMsg;
    }

    public String getT2TotOvr() {
        return t2TotOvr;
    }

    public void setT2TotOvr(String t2TotOvr) {
        this.t2TotOvr = t2TotOvr;
    }

    public String getT1So() {
        return t1So;
    }

    public void setT1So(String t1So) {
        this.t1So = t1So;
    }

    public String getBwlOvr() {
        return bwlOvr;
    }

    public void setBwlOvr(String bwlOvr) {
        this.bwlOvr = bwlOvr;
    }

    public String getLst6Bl() {
        return lst6Bl;
    }

    public void setLst6Bl(String lst6Bl) {
        this.lst6Bl = lst6Bl;
    }

    public String getT1Back() {
        return t1Back;
    }

    public void setT1Back(String t1Back) {
        this.t1Back = t1Back;
    }

    public String getpAdBk() {
        return pAdBk;
    }

    public void setpAdBk(String pAdBk) {
        this.pAdBk = pAdBk;
    }

    public String getBtsM1Rn() {
        return btsM1Rn;
    }

    public void setBtsM1Rn(String btsM1Rn) {
        this.btsM1Rn = btsM1Rn;
    }

    public String getRnNd() {
        return rnNd;
    }

    public void setRnNd(String rnNd) {
        this.rnNd = rnNd;
    }

    public String getmTipsHist() {
        return mTipsHist;
    }

    public void setmTipsHist(String mTipsHist) {
        this.mTipsHist = mTipsHist;
    }

    public String getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String getT2BackMT() {
        return t2BackMT;
    }

    public void setT2BackMT(String t2BackMT) {
        this.t2BackMT = t2BackMT;
    }

    public String getgNm() {
        return gNm;
    }

    public void setgNm(String gNm) {
        this.gNm = gNm;
    }

    public String getsNm() {
        return sNm;
    }

    public void setsNm(String sNm) {
        this.sNm = sNm;
    }

    public String getT2_short() {
        return t2_short;
    }

    public void setT2_short(String t2_short) {
        this.t2_short = t2_short;
    }

    public String getT1Rn() {
        return t1Rn;
    }

    public void setT1Rn(String t1Rn) {
        this.t1Rn = t1Rn;
    }

    public String getmTips() {
        return mTips;
    }

    public void setmTips(String mTips) {
        this.mTips = mTips;
    }

    public String getT1CurOvr() {
        return t1CurOvr;
    }

    public void setT1CurOvr(String t1CurOvr) {
        this.t1CurOvr = t1CurOvr;
    }

    public String getTeamBOver() {
        return teamBOver;
    }

    public void setTeamBOver(String teamBOver) {
        this.teamBOver = teamBOver;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getTeamBScores() {
        return teamBScores;
    }

    public void setTeamBScores(String teamBScores) {
        this.teamBScores = teamBScores;
    }

    public String getBtsMStrk() {
        return btsMStrk;
    }

    public void setBtsMStrk(String btsMStrk) {
        this.btsMStrk = btsMStrk;
    }

    public String getT2LayMT() {
        return t2LayMT;
    }

    public void setT2LayMT(String t2LayMT) {
        this.t2LayMT = t2LayMT;
    }

    public String getBtsM1() {
        return btsM1;
    }

    public void setBtsM1(String btsM1) {
        this.btsM1 = btsM1;
    }

    public String getRqRnRt() {
        return rqRnRt;
    }

    public void setRqRnRt(String rqRnRt) {
        this.rqRnRt = rqRnRt;
    }

    public String getFullScorecard() {
        return fullScorecard;
    }

    public void setFullScorecard(String fullScorecard) {
        this.fullScorecard = fullScorecard;
    }

    public String getT2CurOvr() {
        return t2CurOvr;
    }

    public void setT2CurOvr(String t2CurOvr) {
        this.t2CurOvr = t2CurOvr;
    }

    public String getmDy() {
        return mDy;
    }

    public void setmDy(String mDy) {
        this.mDy = mDy;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getT1XI() {
        return t1XI;
    }

    public void setT1XI(String t1XI) {
        this.t1XI = t1XI;
    }

    public String getAdBk() {
        return adBk;
    }

    public void setAdBk(String adBk) {
        this.adBk = adBk;
    }

    public String getT2So() {
        return t2So;
    }

    public void setT2So(String t2So) {
        this.t2So = t2So;
    }

    public String getT2Wkt() {
        return t2Wkt;
    }

    public void setT2Wkt(String t2Wkt) {
        this.t2Wkt = t2Wkt;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    /**
     * The field is a primitive boolean, so the return value is autoboxed and is never null. An
     * absent is_showTips key reads as Boolean.FALSE.
     */
    public Boolean getIs_showTips() {
        return is_showTips;
    }

    /**
     * The parameter is boxed but the field is primitive, so passing null unboxes it and throws
     * NullPointerException. Pass Boolean.TRUE or Boolean.FALSE.
     */
    public void setIs_showTips(Boolean is_showTips) {
        this.is_showTips = is_showTips;
    }

    public String getBwl() {
        return bwl;
    }

    public void setBwl(String bwl) {
        this.bwl = bwl;
    }

    public String getT2Lay() {
        return t2Lay;
    }

    public void setT2Lay(String t2Lay) {
        this.t2Lay = t2Lay;
    }

    public String getTeamAShort() {
        return teamAShort;
    }

    public void setTeamAShort(String teamAShort) {
        this.teamAShort = teamAShort;
    }

    /**
     * Unlike getIs_showTips, this returns the boxed field as stored, so the result is null when
     * shwTps was not sent.
     */
    public Boolean getShwTps() {
        return shwTps;
    }

    public void setShwTps(Boolean shwTps) {
        this.shwTps = shwTps;
    }

    public String getmSts() {
        return mSts;
    }

    public void setmSts(String mSts) {
        this.mSts = mSts;
    }

    public String getT2BackMC() {
        return t2BackMC;
    }

    public void setT2BackMC(String t2BackMC) {
        this.t2BackMC = t2BackMC;
    }

    public String getThird_umpire() {
        return third_umpire;
    }

    public void setThird_umpire(String third_umpire) {
        this.third_umpire = third_umpire;
    }

    public String getFancyInfo() {
        return fancyInfo;
    }

    public void setFancyInfo(String fancyInfo) {
        this.fancyInfo = fancyInfo;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getMan_of_the_match_role() {
        return man_of_the_match_role;
    }

    public void setMan_of_the_match_role(String man_of_the_match_role) {
        this.man_of_the_match_role = man_of_the_match_role;
    }

    public String getInn_two() {
        return inn_two;
    }

    public void setInn_two(String inn_two) {
        this.inn_two = inn_two;
    }

    /**
     * The result may be null for the same reason as getShwTps: the field is a boxed Boolean left
     * unset when atOddsHist is missing.
     */
    public Boolean getAtOddsHist() {
        return atOddsHist;
    }

    public void setAtOddsHist(Boolean atOddsHist) {
        this.atOddsHist = atOddsHist;
    }

    public String getSeries_sort() {
        return series_sort;
    }

    public void setSeries_sort(String series_sort) {
        this.series_sort = series_sort;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUmpire() {
        return umpire;
    }

    public void setUmpire(String umpire) {
        this.umpire = umpire;
    }

    public String getTvPrivateAdBk() {
        return tvPrivateAdBk;
    }

    public void setTvPrivateAdBk(String tvPrivateAdBk) {
        this.tvPrivateAdBk = tvPrivateAdBk;
    }

    public String getMcYesNo() {
        return mcYesNo;
    }

    public void setMcYesNo(String mcYesNo) {
        this.mcYesNo = mcYesNo;
    }

    public String getT1TotOvr() {
        return t1TotOvr;
    }

    public void setT1TotOvr(String t1TotOvr) {
        this.t1TotOvr = t1TotOvr;
    }

    /**
     * dateWise is a raw string from date_wise. Sorting or grouping by it compares text, not dates.
     */
    public String getDateWise() {
        return dateWise;
    }

    public void setDateWise(String dateWise) {
        this.dateWise = dateWise;
    }

    public String getMan_of_the_match() {
        return man_of_the_match;
    }

    public void setMan_of_the_match(String man_of_the_match) {
        this.man_of_the_match = man_of_the_match;
    }

    public String getGoogleAdBk() {
        return googleAdBk;
    }

    public void setGoogleAdBk(String googleAdBk) {
        this.googleAdBk = googleAdBk;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * The result is null when showScroller was absent, so unboxing it directly can throw.
     */
    public Boolean getShowScroller() {
        return showScroller;
    }

    public void setShowScroller(Boolean showScroller) {
        this.showScroller = showScroller;
    }

    public String getWethr() {
        return wethr;
    }

    public void setWethr(String wethr) {
        this.wethr = wethr;
    }

    public String getMan_of_the_match_img() {
        return man_of_the_match_img;
    }

    public void setMan_of_the_match_img(String man_of_the_match_img) {
        this.man_of_the_match_img = man_of_the_match_img;
    }

    /**
     * This returns the stored list itself, not a copy. Adding or removing elements through the
     * result changes this object's list, and the result may be null.
     */
    public List<String> getRecentBallsList() {
        return recentBallsList;
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes show up here. For
     * Java serialization of this object to succeed, the list implementation must itself be
     * serializable, as ArrayList is.
     */
    public void setRecentBallsList(List<String> recentBallsList) {
        this.recentBallsList = recentBallsList;
    }

    public String getIng() {
        return ing;
    }

    public void setIng(String ing) {
        this.ing = ing;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getT2Back() {
        return t2Back;
    }

    public void setT2Back(String t2Back) {
        this.t2Back = t2Back;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMtYesNo() {
        return mtYesNo;
    }

    public void setMtYesNo(String mtYesNo) {
        this.mtYesNo = mtYesNo;
    }

    /**
     * The result may be null when match_id was absent; unboxing it to a long then throws.
     */
    public Long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(Long match_id) {
        this.match_id = match_id;
    }

    /**
     * This uses the get prefix on a primitive boolean, unlike isTied(). The value comes from the
     * isMatchTied key, not isTied, and the two fields are never synced.
     */
    public boolean getMatchTied() {
        return isMatchTied;
    }

    public void setMatchTied(boolean matchTied) {
        isMatchTied = matchTied;
    }

    public String getCurRnRt() {
        return curRnRt;
    }

    public void setCurRnRt(String curRnRt) {
        this.curRnRt = curRnRt;
    }

    /**
     * The result is false when isMatchComplete is missing, even if isCompleted was sent as true.
     */
    public boolean getMatchComplete() {
        return isMatchComplete;
    }

    public void setMatchComplete(boolean matchComplete) {
        isMatchComplete = matchComplete;
    }

    public String getTeamB() {
        return teamB;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public String getBtsM2Rn() {
        return btsM2Rn;
    }

    public void setBtsM2Rn(String btsM2Rn) {
        this.btsM2Rn = btsM2Rn;
    }

    public String getT1LayMC() {
        return t1LayMC;
    }

    public void setT1LayMC(String t1LayMC) {
        this.t1LayMC = t1LayMC;
    }

    public String getInn_one() {
        return inn_one;
    }

    public void setInn_one(String inn_one) {
        this.inn_one = inn_one;
    }

    /**
     * The result is false both when isMatchOdds was sent false and when it was omitted.
     */
    public boolean getMatchOdds() {
        return isMatchOdds;
    }

    public void setMatchOdds(boolean matchOdds) {
        isMatchOdds = matchOdds;
    }

    /**
     * The result is false unless the JSON carried isFromAPI as true or setFromAPI(true) ran after
     * construction.
     */
    public boolean isFromAPI() {
        return isFromAPI;
    }

    /**
     * Set this after Gson has built the object; a later parse into a fresh instance starts again
     * at false.
     */
    public void setFromAPI(boolean fromAPI) {
        isFromAPI = fromAPI;
    }

    public String getFullDateWithTime() {
        return fullDateWithTime;
    }

    public void setFullDateWithTime(String fullDateWithTime) {
        this.fullDateWithTime = fullDateWithTime;
    }

    public String getOddsHistId1() {
        return oddsHistId1;
    }

    public void setOddsHistId1(String oddsHistId1) {
        this.oddsHistId1 = oddsHistId1;
    }

    public String getBtsM2() {
        return btsM2;
    }

    public void setBtsM2(String btsM2) {
        this.btsM2 = btsM2;
    }

    public String getmCurSts() {
        return mCurSts;
    }

    public void setmCurSts(String mCurSts) {
        this.mCurSts = mCurSts;
    }

    public String getFavTm() {
        return favTm;
    }

    public void setFavTm(String favTm) {
        this.favTm = favTm;
    }

    public String getBtsM1Bls() {
        return btsM1Bls;
    }

    public void setBtsM1Bls(String btsM1Bls) {
        this.btsM1Bls = btsM1Bls;
    }

    public String getTeamAOver() {
        return teamAOver;
    }

    public void setTeamAOver(String teamAOver) {
        this.teamAOver = teamAOver;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getmNo() {
        return mNo;
    }

    public void setmNo(String mNo) {
        this.mNo = mNo;
    }

    /**
     * This returns the value of the t2 key only. It is separate from t2_short and team_b, and no
     * setter in this class updates any other field.
     */
    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }
}
