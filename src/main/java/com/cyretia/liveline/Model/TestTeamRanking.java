/*
 * Holds one ranking entry that Gson builds from JSON. Each private field is bound to an explicit
 * JSON key, and each has a plain getter and setter.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TestTeamRanking implements Serializable {

    /**
     * The annotation values match the field names, so they fix the JSON keys even if a field is
     * renamed.
     */
    @SerializedName(value = "frmt")
    private String frmt;

    @SerializedName(value = "key")
    private String key;

    @SerializedName(value = "mt")
    private  String mt;

    /**
     * Boxed Long, so it stays null when the key is absent. Unboxing the result of getPs into a
     * long would then throw a NullPointerException.
     */
    @SerializedName(value = "ps")
    private  Long ps;

    @SerializedName(value = "pt")
    private String pt;

    @SerializedName(value = "rt")
    private  String rt;

    @SerializedName(value = "tm")
    private String tm;

    public String getFrmt() {
        return frmt;
    }
    public String getKey() {
        return key;
    }
    public String getMt() {
        return mt;
    }
    public Long getPs() {
        return ps;
    }
    public String getPt() {
        return pt;
    }
    public String getRt() {
        return rt;
    }
    public String getTm() {
        return tm;
    }
    public void setFrmt(String frmt) {
        this.frmt = frmt;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setMt(String mt) {
        this.mt = mt;
    }
    public void setPs(Long ps) {
        this.ps = ps;
    }
    public void setPt(String pt) {
        this.pt = pt;
    }
    public void setRt(String rt) {
        this.rt = rt;
    }
    public void setTm(String tm) {
        this.tm = tm;
    }
}
