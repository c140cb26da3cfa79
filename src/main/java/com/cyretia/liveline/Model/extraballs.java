/*
 * Plain serializable value object holding eleven string fields, each with a getter that returns it
 * and a setter that stores it unchanged; liveOddsHistory keeps one instance in its extra field.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

/**
 * Implementing Serializable lets the object and all its string fields travel through Java
 * serialization, including when it is nested inside a serialized liveOddsHistory.
 */
public class extraballs implements Serializable {
    private String bk;

    private String comDes;
    private String currScore;

    private String ly;

    private String nt1;

    private String ovr;

    public String getOvr() {
        return ovr;
    }

    public void setOvr(String ovr) {
        this.ovr = ovr;
    }

    /**
     * These fields come after the ovr accessors in the source but are ordinary instance fields
     * like the rest; every field stays null until its setter runs.
     */
    private String rn;
    private String sess;
    private String tm;
    private String wkt;
    private String yes1;


    public String getBk() {
        return bk;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public String getComDes() {
        return comDes;
    }

    public void setComDes(String comDes) {
        this.comDes = comDes;
    }

    public String getCurrScore() {
        return currScore;
    }

    public void setCurrScore(String currScore) {
        this.currScore = currScore;
    }





    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }



    public String getNt1() {
        return nt1;
    }

    public void setNt1(String nt1) {
        this.nt1 = nt1;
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

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public String getYes1() {
        return yes1;
    }

    public void setYes1(String yes1) {
        this.yes1 = yes1;
    }
}
