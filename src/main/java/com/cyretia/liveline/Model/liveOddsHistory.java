/*
 * Serializable record holding the same string fields as extraballs, plus a nested extraballs, a
 * long id, a separate time string, an int inning and a boolean flag named isFromAPI. Every
 * accessor only reads or writes its own field, with no validation or conversion.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

public class liveOddsHistory implements Serializable {


    /**
     * Null until setExtra is called; once it is set, Java serialization writes the nested
     * extraballs along with this object, because that class is Serializable too.
     */
    private extraballs extra;

    private String ly;

    public long getMatch_odd_id() {
        return match_odd_id;
    }

    public void setMatch_odd_id(long match_odd_id) {
        this.match_odd_id = match_odd_id;
    }

    /**
     * Starts at 0 as a primitive long, so an id of 0 cannot be told apart from one that was never
     * set.
     */
    private long match_odd_id;

    /**
     * Under JavaBeans naming, the accessors isFromAPI and setFromAPI expose this as a property
     * called fromAPI; it stays false unless set.
     */
    private boolean isFromAPI=false;

    public boolean isFromAPI() {
        return isFromAPI;
    }

    public void setFromAPI(boolean fromAPI) {
        this.isFromAPI = fromAPI;
    }

    public String getTm() {
        return tm;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    private String tm;

    private String time;
    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    private String wkt;




    public String getComDes() {
        return comDes;
    }

    public void setComDes(String comDes) {
        this.comDes = comDes;
    }

    private String comDes;
    private String currScore;


    private String nt1;

    private String ovr;




    private String sess;


    private String yes1;
    private String bk;
    private String rn;


    /**
     * Primitive int, so an inning that was never set reads as 0.
     */
    private int inning;

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public extraballs getExtra() {
        return extra;
    }

    public void setExtra(extraballs extra) {
        this.extra = extra;
    }


    public int getInning() {
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
    }


    public String getBk() {
        return bk;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public String getCurrScore() {
        return currScore;
    }

    public void setCurrScore(String currScore) {
        this.currScore = currScore;
    }


    public String getNt1() {
        return nt1;
    }

    public void setNt1(String nt1) {
        this.nt1 = nt1;
    }

    public String getOvr() {
        return ovr;
    }

    public void setOvr(String ovr) {
        this.ovr = ovr;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getSess() {
        return sess;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }



    public String getYes1() {
        return yes1;
    }

    public void setYes1(String yes1) {
        this.yes1 = yes1;
    }
}
