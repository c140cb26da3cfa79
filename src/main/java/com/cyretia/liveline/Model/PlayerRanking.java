/*
 * Holds one ranking entry read by Gson. Each field takes the JSON key of the same name through its
 * SerializedName annotation, and the accessors only read and assign.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PlayerRanking implements Serializable {
    @SerializedName("gfrmt")
    private String gfrmt;
    /**
     * A plain String; nothing here makes it unique.
     */
    @SerializedName("key")
    private String key;
    @SerializedName("pfrmt")
    private String pfrmt;
    @SerializedName("pl")
    private String pl;
    /**
     * The only non-String field. As a boxed Long, a missing value stays null, and Gson throws
     * JsonSyntaxException if the feed sends text that is not a number.
     */
    @SerializedName("ps")
    private Long ps;
    @SerializedName("rt")
    private String rt;
    @SerializedName("tm")
    private String tm;

    public String getGfrmt() {
        return gfrmt;
    }

    public String getKey() {
        return key;
    }

    public String getPfrmt() {
        return pfrmt;
    }

    public String getPl() {
        return pl;
    }

    public Long getPs() {
        return ps;
    }

    public String getRt() {
        return rt;
    }

    public String getTm() {
        return tm;
    }

    public void setGfrmt(String gfrmt) {
        this.gfrmt = gfrmt;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPfrmt(String pfrmt) {
        this.pfrmt = pfrmt;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }

    public void setPs(Long ps) {
        this.ps = ps;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

}
