/*
 * Holds one bowler's figures as Gson-mapped fields, with each @SerializedName giving the exact
 * JSON key and each getter/setter pair doing a plain read or write. The figures are text, apart
 * from a boxed Long id, and nothing is computed or checked between them. Serializable allows Java
 * serialization.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so changing the field set breaks reading copies serialized
 * under the old shape.
 */
public class bowlerScore implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("overs")
    private String overs;

    @SerializedName("economy")
    private String economy;

    /**
     * Boxed Long, so it is null when "id" is absent. Compare ids with equals, because == fails for
     * boxed values outside -128 to 127.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("imageURL")
    private String imageURL;

    @SerializedName("maidens")
    private String maidens;

    @SerializedName("noBalls")
    private String noBalls;

    /**
     * Text. Gson's String adapter turns a JSON number such as 32 into "32".
     */
    @SerializedName("runsConceded")
    private String runsConceded;

    @SerializedName("wickets")
    private String wickets;

    @SerializedName("wides")
    private String wides;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returned as received; nothing here parses it or relates it to economy or runsConceded.
     */
    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getEconomy() {
        return economy;
    }

    public void setEconomy(String economy) {
        this.economy = economy;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getMaidens() {
        return maidens;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public String getNoBalls() {
        return noBalls;
    }

    public void setNoBalls(String noBalls) {
        this.noBalls = noBalls;
    }

    public String getRunsConceded() {
        return runsConceded;
    }

    public void setRunsConceded(String runsConceded) {
        this.runsConceded = runsConceded;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getWides() {
        return wides;
    }

    public void setWides(String wides) {
        this.wides = wides;
    }
}
