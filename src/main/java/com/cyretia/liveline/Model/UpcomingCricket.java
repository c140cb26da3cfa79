/*
 * Holds one cricket match record as a flat set of text, flag and number values, mapped field by
 * field to JSON keys by Gson. Gson fills the fields during deserialization, and the program's
 * other code reads and writes them through the getter/setter pairs. No method computes, checks or
 * links one field to another, so any consistency between related values depends entirely on the
 * payload or the caller. Java serialization is supported through Serializable.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping any field makes copies serialized under the old shape fail to deserialize.
 */
public class UpcomingCricket implements Serializable {
    @SerializedName("sNm")
    private String sNm;
    @SerializedName("t1")
    private String t1;
    @SerializedName("t2")
    private String t2;
    @SerializedName("t1_short")
    private String t1_short;
    @SerializedName("t2_short")
    private String t2_short;
    @SerializedName("gNm")
    private String gNm;
    private String img_team_1;
    private String img_team_2;
    @SerializedName("mTm")
    private String mTm;
    @SerializedName("mDt")
    private String mDt;
    /**
     * Not annotated, so Gson maps it under its own name. No code here derives it from mDt or mTm;
     * it holds only what was deserialized or last set.
     */
    private String fullDateWithTime;
    @SerializedName("mDy")
    private String mDy;
    @SerializedName("mSts")
    private String mSts;
    /**
     * Keyed by its field name "matchType", as with the other unannotated fields. Renaming it also
     * renames the JSON key.
     */
    private String matchType;
    @SerializedName("mCurSts")
    private String mCurSts;
    /**
     * Primitive, so when the key is absent it stays false instead of null. Its setter nevertheless
     * takes a boxed Boolean.
     */
    @SerializedName("is_showTips")
    private boolean is_showTips;
    @SerializedName("mTips")
    private String mTips;
    @SerializedName("t1BackMT")
    private String t1BackMT;
    @SerializedName("t1LayMT")
    private String t1LayMT;
    @SerializedName("t2BackMT")
    private String t2BackMT;
    @SerializedName("t2LayMT")
    private String t2LayMT;
    @SerializedName("mTipsHist")
    private String mTipsHist;
    @SerializedName("key")
    private String key;
    @SerializedName("isCompleted")
    private boolean isCompleted;
    @SerializedName("isMatchComplete")
    private boolean isMatchComplete;
    /**
     * The JSON key is "t1back" with a lowercase b, while the field is t1Back. A payload that sends
     * "t1Back" leaves this null, because Gson matches keys case-sensitively.
     */
    @SerializedName("t1back")
    private String t1Back;
    @SerializedName("t1Lay")
    private String t1Lay;
    @SerializedName("t2Back")
    private String t2Back;
    @SerializedName("t2Lay")
    private String t2Lay;
    @SerializedName("googleAdBk")
    private String googleAdBk;
    @SerializedName("adBk")
    private String adBk;
    @SerializedName("pAdBk")
    private String pAdBk;
    @SerializedName("tvPrivateAdBk")
    private String tvPrivateAdBk;
    @SerializedName("ing")
    private String ing;
    @SerializedName("wethr")
    private String wethr;
    @SerializedName("addInfo")
    private String addInfo;
    @SerializedName("info")
    private String info;
    @SerializedName("rnNd")
    private String rnNd;
    @SerializedName("t1So")
    private String t1So;
    @SerializedName("trgt")
    private String trgt;
    @SerializedName("t2So")
    private String t2So;
    @SerializedName("t1TotOvr")
    private String t1TotOvr;
    /**
     * Kept as text even when it holds a count. Gson's String adapter also accepts a JSON number,
     * so 145 in the payload arrives here as "145".
     */
    @SerializedName("t1Rn")
    private String t1Rn;
    @SerializedName("t1Wkt")
    private String t1Wkt;
    @SerializedName("t1LayMC")
    private String t1LayMC;
    @SerializedName("t1BackMC")
    private String t1BackMC;
    @SerializedName("t2TotOvr")
    private String t2TotOvr;
    @SerializedName("t2Rn")
    private String t2Rn;
    @SerializedName("t2Wkt")
    private String t2Wkt;
    @SerializedName("t2LayMC")
    private String t2LayMC;
    @SerializedName("t2BackMC")
    private String t2BackMC;
    @SerializedName("curScMsg")
    private String curScMsg;
    @SerializedName("bwl")
    private String bwl;
    @SerializedName("lst6Bl")
    private String lst6Bl;
    @SerializedName("bwlOvr")
    private String bwlOvr;
    @SerializedName("bwlRn")
    private String bwlRn;
    @SerializedName("bwlWkt")
    private String bwlWkt;
    @SerializedName("lstWkt")
    private String lstWkt;
    @SerializedName("favTm")
    private String favTm;
    @SerializedName("t1XI")
    private String t1XI;
    @SerializedName("t2XI")
    private String t2XI;
    /**
     * Boxed Boolean, so it stays null when the key is missing or the value is JSON null. Primitive
     * fields fall back to false instead.
     */
    @SerializedName("showScroller")
    private Boolean showScroller;
    /**
     * t3Lay and t3Back have no annotation, so their JSON keys are "t3Lay" and "t3Back". Nothing
     * else in this class refers to them.
     */
    private String t3Lay;
    private String t3Back;
    @SerializedName("t1CurOvr")
    private String t1CurOvr;
    @SerializedName("t2CurOvr")
    private String t2CurOvr;
    @SerializedName("curRnRt")
    private String curRnRt;
    @SerializedName("rqRnRt")
    private String rqRnRt;
    @SerializedName("onBt")
    private String onBt;
    @SerializedName("mNo")
    private String mNo;
    /**
     * These are public, so any code can assign them directly without calling the setters further
     * down. Gson maps them under their field names.
     */
    public String third_umpire;
    public String umpires;
    /**
     * Boxed Long, so it is null when the key is absent. Compare it with equals rather than ==,
     * because boxed values outside the range -128 to 127 are distinct objects.
     */
    @SerializedName("match_id")
    private Long match_id;
    @SerializedName("series_id")
    private Long series_id;
    @SerializedName("btsM1Rn")
    private String btsM1Rn;
    @SerializedName("btsM1Bls")
    private String btsM1Bls;
    @SerializedName("btsM1")
    private String btsM1;
    @SerializedName("btsM2")
    private String btsM2;
    @SerializedName("btsM2Bls")
    private String btsM2Bls;
    @SerializedName("btsM2Rn")
    private String btsM2Rn;
    @SerializedName("btsMStrk")
    private String btsMStrk;
    /**
     * shwTps and is_showTips are separate fields read from separate keys, "shwTps" and
     * "is_showTips". Setting one never changes the other.
     */
    @SerializedName("shwTps")
    private Boolean shwTps;

    @SerializedName("mtYesNo")
    private String mtYesNo;

    @SerializedName("mcYesNo")
    private String mcYesNo;

    @SerializedName("cricURL")
    private String cricURL;

    /**
     * isMatchTied and isTied come from different keys, "isMatchTied" and "isTied", and are exposed
     * as getMatchTied() and isTied(). Neither is derived from the other.
     */
    @SerializedName("isMatchTied")
    private boolean isMatchTied;

    @SerializedName("isMatchOdds")
    private boolean isMatchOdds;

    @SerializedName("isSuperOver")
    private boolean isSuperOver;

    @SerializedName("isTied")
    private boolean isTied;

    @SerializedName("is_rain")
    private boolean is_rain;

    @SerializedName("fullScorecard")
    private String fullScorecard;

    /**
     * Boxed, so null is possible. Unboxing it in a condition without a null check throws
     * NullPointerException.
     */
    @SerializedName("hsFlScBd")
    private Boolean hsFlScBd;

    @SerializedName("series_sort")
    private String series_sort;

    @SerializedName("matchStartDateTime")
    private String matchStartDateTime;

    @SerializedName("matchEndDateTime")
    private String matchEndDateTime;

    @SerializedName("oddsHistId")
    private String oddsHistId;

    /**
     * Boxed and nullable like hsFlScBd. oddsHistId and oddsHistId1 next to it are independent text
     * values with their own keys.
     */
    @SerializedName("atOddsHist")
    private Boolean atOddsHist;

    @SerializedName("oddsHistId1")
    private String oddsHistId1;

    /**
     * Public like umpires and third_umpire. It is keyed as "match_referee" by its field name.
     */
    public String match_referee;

    @SerializedName("inn_one")
    private String inn_one;

    @SerializedName("inn_two")
    private String inn_two;

    @SerializedName("sessionInfo")
    private String sessionInfo;

    @SerializedName("fancyInfo")
    private String fancyInfo;

    /**
     * Returns the raw text exactly as received; nothing in this class parses or validates it as a
     * date.
     */
    public String getMatchStartDateTime() {
        return matchStartDateTime;
    }

    public void setMatchStartDateTime(String matchStartDateTime) {
        this.matchStartDateTime = matchStartDateTime;
    }

    public String getMatchEndDateTime() {
        return matchEndDateTime;
    }

    public void setMatchEndDateTime(String matchEndDateTime) {
        this.matchEndDateTime = matchEndDateTime;
    }

    public String getSeries_sort() {
        return series_sort;
    }

    public void setSeries_sort(String series_sort) {
        this.series_sort = series_sort;
    }

    /**
     * May return null, so code like if (getHsFlScBd()) throws NullPointerException when the key
     * was missing.
     */
    public Boolean getHsFlScBd() {
        return hsFlScBd;
    }

    public void setHsFlScBd(Boolean hsFlScBd) {
        this.hsFlScBd = hsFlScBd;
    }

    public String getFullScorecard() {
        return fullScorecard;
    }

    public void setFullScorecard(String fullScorecard) {
        this.fullScorecard = fullScorecard;
    }

    /**
     * Reads the primitive is_rain, so it returns false rather than null when "is_rain" was absent.
     */
    public boolean isIs_rain() {
        return is_rain;
    }

    public void setIs_rain(boolean is_rain) {
        this.is_rain = is_rain;
    }

    /**
     * Named get rather than is, though it reads the primitive isMatchOdds. A missing key yields
     * false.
     */
    public boolean getMatchOdds() {
        return isMatchOdds;
    }

    public void setMatchOdds(boolean matchOdds) {
        isMatchOdds = matchOdds;
    }

    public boolean isSuperOver() {
        return isSuperOver;
    }

    public void setSuperOver(boolean superOver) {
        isSuperOver = superOver;
    }

    /**
     * Reads only isTied. getMatchTied() reads the separate isMatchTied field, and the two can
     * disagree.
     */
    public boolean isTied() {
        return isTied;
    }

    public void setTied(boolean tied) {
        isTied = tied;
    }

    public boolean getMatchTied() {
        return isMatchTied;
    }

    public void setMatchTied(boolean matchTied) {
        isMatchTied = matchTied;
    }

    public String getCricURL() {
        return cricURL;
    }

    public void setCricURL(String cricURL) {
        this.cricURL = cricURL;
    }

    public String getMcYesNo() {
        return mcYesNo;
    }

    public void setMcYesNo(String mcYesNo) {
        this.mcYesNo = mcYesNo;
    }

    public String getMtYesNo() {
        return mtYesNo;
    }

    public void setMtYesNo(String mtYesNo) {
        this.mtYesNo = mtYesNo;
    }

    /**
     * Can be null, unlike getIs_showTips(), which always boxes a primitive.
     */
    public Boolean getShwTps() {
        return shwTps;
    }

    public void setShwTps(Boolean shwTps) {
        this.shwTps = shwTps;
    }

    /**
     * Neither annotated nor transient, so Gson also reads and writes it under the key "isFromAPI".
     * Gson builds instances through the implicit no-arg constructor, so this initializer runs and
     * the flag starts false when the key is absent.
     */
    private boolean isFromAPI = false;

    /**
     * Overwrites the value Gson may have read from an "isFromAPI" key.
     */
    public void setFromAPI(boolean fromAPI) {
        this.isFromAPI = fromAPI;
    }

    public boolean isFromAPI() {
        return isFromAPI;
    }

    public String getBtsM1Rn() {
        return btsM1Rn;
    }

    public void setBtsM1Rn(String btsM1Rn) {
        this.btsM1Rn = btsM1Rn;
    }

    public String getBtsM1Bls() {
        return btsM1Bls;
    }

    public void setBtsM1Bls(String btsM1Bls) {
        this.btsM1Bls = btsM1Bls;
    }

    public String getBtsM1() {
        return btsM1;
    }

    public void setBtsM1(String btsM1) {
        this.btsM1 = btsM1;
    }

    public String getBtsM2() {
        return btsM2;
    }

    public void setBtsM2(String btsM2) {
        this.btsM2 = btsM2;
    }

    public String getBtsM2Bls() {
        return btsM2Bls;
    }

    public void setBtsM2Bls(String btsM2Bls) {
        this.btsM2Bls = btsM2Bls;
    }

    public String getBtsM2Rn() {
        return btsM2Rn;
    }

    public void setBtsM2Rn(String btsM2Rn) {
        this.btsM2Rn = btsM2Rn;
    }

    public String getBtsMStrk() {
        return btsMStrk;
    }

    public void setBtsMStrk(String btsMStrk) {
        this.btsMStrk = btsMStrk;
    }


    /**
     * Reads isCompleted, which comes from the "isCompleted" key. It is independent of
     * isMatchComplete, which getMatchComplete() reads from "isMatchComplete".
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean getMatchComplete() {
        return isMatchComplete;
    }

    public void setMatchComplete(boolean matchComplete) {
        isMatchComplete = matchComplete;
    }

    /**
     * Changes only isCompleted. isMatchComplete keeps its value until setMatchComplete() is
     * called.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * third_umpire is public, so direct field assignments elsewhere bypass this pair entirely.
     */
    public String getThird_umpire() {
        return third_umpire;
    }

    public void setThird_umpire(String third_umpire) {
        this.third_umpire = third_umpire;
    }

    /**
     * Returns the boxed Long as stored, which may be null. Unboxing it into a long throws
     * NullPointerException in that case.
     */
    public Long getSeries_id() {
        return series_id;
    }

    public void setSeries_id(Long series_id) {
        this.series_id = series_id;
    }

    /**
     * Two records with match_id 1000 return different Long objects, so getMatch_id() ==
     * other.getMatch_id() is false. Use equals, or unbox after a null check.
     */
    public Long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(Long match_id) {
        this.match_id = match_id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getmTips() {
        return mTips;
    }

    public void setmTips(String mTips) {
        this.mTips = mTips;
    }

    public String getmTipsHist() {
        return mTipsHist;
    }

    public void setmTipsHist(String mTipsHist) {
        this.mTipsHist = mTipsHist;
    }

    /**
     * The parameter is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIs_showTips(Boolean is_showTips) {
        this.is_showTips = is_showTips;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getIs_showTips() {
        return is_showTips;
    }

    public String getsNm() {
        return sNm;
    }

    public void setsNm(String sNm) {
        this.sNm = sNm;
    }

    public String getgNm() {
        return gNm;
    }

    public void setgNm(String gNm) {
        this.gNm = gNm;
    }

    public String getmTm() {
        return mTm;
    }

    public void setmTm(String mTm) {
        this.mTm = mTm;
    }

    public String getmDt() {
        return mDt;
    }

    public void setmDt(String mDt) {
        this.mDt = mDt;
    }

    public String getmDy() {
        return mDy;
    }

    public void setmDy(String mDy) {
        this.mDy = mDy;
    }

    public String getmSts() {
        return mSts;
    }

    public void setmSts(String mSts) {
        this.mSts = mSts;
    }

    public String getmCurSts() {
        return mCurSts;
    }

    public void setmCurSts(String mCurSts) {
        this.mCurSts = mCurSts;
    }

    /**
     * Returns the value read from the lowercase key "t1back".
     */
    public String getT1Back() {
        return t1Back;
    }

    public void setT1Back(String t1Back) {
        this.t1Back = t1Back;
    }

    public String getT1Lay() {
        return t1Lay;
    }

    public void setT1Lay(String t1Lay) {
        this.t1Lay = t1Lay;
    }

    public String getT2Back() {
        return t2Back;
    }

    public void setT2Back(String t2Back) {
        this.t2Back = t2Back;
    }

    public String getT2Lay() {
        return t2Lay;
    }

    public void setT2Lay(String t2Lay) {
        this.t2Lay = t2Lay;
    }

    public String getGoogleAdBk() {
        return googleAdBk;
    }

    public void setGoogleAdBk(String googleAdBk) {
        this.googleAdBk = googleAdBk;
    }

    public String getAdBk() {
        return adBk;
    }

    public void setAdBk(String adBk) {
        this.adBk = adBk;
    }

    public String getpAdBk() {
        return pAdBk;
    }

    public void setpAdBk(String pAdBk) {
        this.pAdBk = pAdBk;
    }

    /**
     * Returns the text under key "ing" unchanged.
     */
    public String getIng() {
        return ing;
    }

    public void setIng(String ing) {
        this.ing = ing;
    }

    public String getWethr() {
        return wethr;
    }

    public void setWethr(String wethr) {
        this.wethr = wethr;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getTvPrivateAdBk() {
        return tvPrivateAdBk;
    }

    public void setTvPrivateAdBk(String tvPrivateAdBk) {
        this.tvPrivateAdBk = tvPrivateAdBk;
    }

    public String getRnNd() {
        return rnNd;
    }

    public void setRnNd(String rnNd) {
        this.rnNd = rnNd;
    }

    public String getT1So() {
        return t1So;
    }

    public void setT1So(String t1So) {
        this.t1So = t1So;
    }

    public String getTrgt() {
        return trgt;
    }

    public void setTrgt(String trgt) {
        this.trgt = trgt;
    }

    public String getT2So() {
        return t2So;
    }

    public void setT2So(String t2So) {
        this.t2So = t2So;
    }

    public String getT1TotOvr() {
        return t1TotOvr;
    }

    public void setT1TotOvr(String t1TotOvr) {
        this.t1TotOvr = t1TotOvr;
    }

    /**
     * Text, not a number. Callers that parse it, for example with Integer.parseInt, get
     * NumberFormatException on null-free non-numeric input such as "", and
     * NullPointerException-like failures on null must be handled separately.
     */
    public String getT1Rn() {
        return t1Rn;
    }

    public void setT1Rn(String t1Rn) {
        this.t1Rn = t1Rn;
    }

    public String getT1Wkt() {
        return t1Wkt;
    }

    public void setT1Wkt(String t1Wkt) {
        this.t1Wkt = t1Wkt;
    }

    public String getT1LayMC() {
        return t1LayMC;
    }

    public void setT1LayMC(String t1LayMC) {
        this.t1LayMC = t1LayMC;
    }

    public String getT1BackMC() {
        return t1BackMC;
    }

    public void setT1BackMC(String t1BackMC) {
        this.t1BackMC = t1BackMC;
    }

    public String getT2TotOvr() {
        return t2TotOvr;
    }

    public void setT2TotOvr(String t2TotOvr) {
        this.t2TotOvr = t2TotOvr;
    }

    public String getT2Rn() {
        return t2Rn;
    }

    public void setT2Rn(String t2Rn) {
        this.t2Rn = t2Rn;
    }

    public String getT2Wkt() {
        return t2Wkt;
    }

    public void setT2Wkt(String t2Wkt) {
        this.t2Wkt = t2Wkt;
    }

    public String getT2LayMC() {
        return t2LayMC;
    }

    public void setT2LayMC(String t2LayMC) {
        this.t2LayMC = t2LayMC;
    }

    public String getT2BackMC() {
        return t2BackMC;
    }

    public void setT2BackMC(String t2BackMC) {
        this.t2BackMC = t2BackMC;
    }

    public String getCurScMsg() {
        return curScMsg;
    }

    public void setCurScMsg(String curScMsg) {
        this.curScMsg = curScMsg;
    }

    public String getBwl() {
        return bwl;
    }

    public void setBwl(String bwl) {
        this.bwl = bwl;
    }

    public String getLst6Bl() {
        return lst6Bl;
    }

    public void setLst6Bl(String lst6Bl) {
        this.lst6Bl = lst6Bl;
    }

    public String getBwlOvr() {
        return bwlOvr;
    }

    public void setBwlOvr(String bwlOvr) {
        this.bwlOvr = bwlOvr;
    }

    public String getBwlRn() {
        return bwlRn;
    }

    public void setBwlRn(String bwlRn) {
        this.bwlRn = bwlRn;
    }

    public String getBwlWkt() {
        return bwlWkt;
    }

    public void setBwlWkt(String bwlWkt) {
        this.bwlWkt = bwlWkt;
    }

    public String getLstWkt() {
        return lstWkt;
    }

    public void setLstWkt(String lstWkt) {
        this.lstWkt = lstWkt;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    /**
     * Returns what was read under the unannotated key "img_team_1" or set here; the class does no
     * lookup of its own.
     */
    public String getImg_team_1() {
        return img_team_1;
    }

    public void setImg_team_1(String img_team_1) {
        this.img_team_1 = img_team_1;
    }

    public String getImg_team_2() {
        return img_team_2;
    }

    public void setImg_team_2(String img_team_2) {
        this.img_team_2 = img_team_2;
    }

    public String getT1BackMT() {
        return t1BackMT;
    }

    public void setT1BackMT(String t1BackMT) {
        this.t1BackMT = t1BackMT;
    }

    public String getT1LayMT() {
        return t1LayMT;
    }

    public void setT1LayMT(String t1LayMT) {
        this.t1LayMT = t1LayMT;
    }

    public String getT2BackMT() {
        return t2BackMT;
    }

    public void setT2BackMT(String t2BackMT) {
        this.t2BackMT = t2BackMT;
    }

    public String getT2LayMT() {
        return t2LayMT;
    }

    public void setT2LayMT(String t2LayMT) {
        this.t2LayMT = t2LayMT;
    }

    public String getFavTm() {
        return favTm;
    }

    public void setFavTm(String favTm) {
        this.favTm = favTm;
    }

    /**
     * Returns only what was deserialized under "matchType" or set by the caller.
     */
    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getT1XI() {
        return t1XI;
    }

    public void setT1XI(String t1XI) {
        this.t1XI = t1XI;
    }

    public String getT2XI() {
        return t2XI;
    }

    public void setT2XI(String t2XI) {
        this.t2XI = t2XI;
    }

    /**
     * Not assembled from mDt, mTm or mDy. Changing those does not update this value.
     */
    public String getFullDateWithTime() {
        return fullDateWithTime;
    }

    public void setFullDateWithTime(String fullDateWithTime) {
        this.fullDateWithTime = fullDateWithTime;
    }

    /**
     * Read under the field-name key "t3Back".
     */
    public String getT3Back() {
        return t3Back;
    }

    public void setT3Back(String t3Back) {
        this.t3Back = t3Back;
    }

    public String getT3Lay() {
        return t3Lay;
    }

    public void setT3Lay(String t3Lay) {
        this.t3Lay = t3Lay;
    }

    public String getT1CurOvr() {
        return t1CurOvr;
    }

    public void setT1CurOvr(String t1CurOvr) {
        this.t1CurOvr = t1CurOvr;
    }

    public String getT2CurOvr() {
        return t2CurOvr;
    }

    public void setT2CurOvr(String t2CurOvr) {
        this.t2CurOvr = t2CurOvr;
    }

    public String getCurRnRt() {
        return curRnRt;
    }

    public void setCurRnRt(String curRnRt) {
        this.curRnRt = curRnRt;
    }

    public String getRqRnRt() {
        return rqRnRt;
    }

    public void setRqRnRt(String rqRnRt) {
        this.rqRnRt = rqRnRt;
    }

    public String getOnBt() {
        return onBt;
    }

    public void setOnBt(String onBt) {
        this.onBt = onBt;
    }

    public String getT1_short() {
        return t1_short;
    }

    public void setT1_short(String t1_short) {
        this.t1_short = t1_short;
    }

    public String getT2_short() {
        return t2_short;
    }

    public void setT2_short(String t2_short) {
        this.t2_short = t2_short;
    }

    public String getmNo() {
        return mNo;
    }

    public void setmNo(String mNo) {
        this.mNo = mNo;
    }

    /**
     * umpires is public, so this may return a value that was assigned without this setter.
     */
    public String getUmpires() {
        return umpires;
    }

    public void setUmpires(String umpires) {
        this.umpires = umpires;
    }

    /**
     * Boxed, and null when "showScroller" was missing or JSON null.
     */
    public Boolean getShowScroller() {
        return showScroller;
    }

    public void setShowScroller(Boolean showScroller) {
        this.showScroller = showScroller;
    }

    public String getInn_one() {
        return inn_one;
    }

    public void setInn_one(String inn_one) {
        this.inn_one = inn_one;
    }

    public String getInn_two() {
        return inn_two;
    }

    public void setInn_two(String inn_two) {
        this.inn_two = inn_two;
    }

    public String getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String getFancyInfo() {
        return fancyInfo;
    }

    public void setFancyInfo(String fancyInfo) {
        this.fancyInfo = fancyInfo;
    }

    /**
     * Returns the public match_referee field, which can also be set directly.
     */
    public String getMatch_referee() {
        return match_referee;
    }

    public void setMatch_referee(String match_referee) {
        this.match_referee = match_referee;
    }

    /**
     * Nullable boxed flag; check for null before unboxing.
     */
    public Boolean getAtOddsHist() {
        return atOddsHist;
    }

    public void setAtOddsHist(Boolean atOddsHist) {
        this.atOddsHist = atOddsHist;
    }

    /**
     * Text read under "oddsHistId".
     */
    public String getOddsHistId() {
        return oddsHistId;
    }

    public void setOddsHistId(String oddsHistId) {
        this.oddsHistId = oddsHistId;
    }

    /**
     * Separate from getOddsHistId(); it reads the "oddsHistId1" key.
     */
    public String getOddsHistId1() {
        return oddsHistId1;
    }

    public void setOddsHistId1(String oddsHistId1) {
        this.oddsHistId1 = oddsHistId1;
    }
}
