package com.cyretia.liveline.Model;

import java.io.Serializable;

import r5.b_2;

public class PlayerRanking implements Serializable {
    @b_2("gfrmt")
    private String gfrmt;
    /**
     * key is a plain String read from the data; nothing here enforces that it is unique.
     */
    @b_2("key")
    private String key;
    @b_2("pfrmt")
    private String pfrmt;
    @b_2("pl")
    private String pl;
    /**
     * Boxed Long, so it is null when absent; unboxing it without a check throws
     * NullPointerException, and boxed values must be compared with equals.
     */
    @b_2("ps")
    private Long ps;
    @b_2("rt")
    private String rt;
    @b_2("tm")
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
