/*
 * Holds one news item that Gson reads from the keys key, nDes, nDt, nImgUrl and nTit, plus a
 * separate isFromAPI flag; the getters and setters only read and assign. nDt is kept as a string,
 * so any date handling falls to the caller.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class News implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("nDes")
    private String nDes;
    @SerializedName("nDt")
    private String nDt;
    @SerializedName("nImgUrl")
    private String nImgUrl;
    @SerializedName("nTit")
    private String nTit;

    /**
     * Not annotated, so under default naming Gson binds it to a key named isFromAPI. When that key
     * is absent it stays false until setFromAPI is called.
     */
    private boolean isFromAPI;

    public String getKey() {
        return key;
    }

    public String getnDes() {
        return nDes;
    }

    public String getnDt() {
        return nDt;
    }

    public String getnImgUrl() {
        return nImgUrl;
    }

    public String getnTit() {
        return nTit;
    }


    public boolean isFromAPI() {
        return isFromAPI;
    }

    public void setFromAPI(boolean fromAPI) {
        isFromAPI = fromAPI;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setnDes(String nDes) {
        this.nDes = nDes;
    }

    public void setnDt(String nDt) {
        this.nDt = nDt;
    }

    public void setnImgUrl(String nImgUrl) {
        this.nImgUrl = nImgUrl;
    }

    public void setnTit(String nTit) {
        this.nTit = nTit;
    }
}
