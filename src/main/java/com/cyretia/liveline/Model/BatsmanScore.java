/*
 * Holds one batsman's scorecard line as parsed by Gson. Each field is bound to the JSON key named
 * in its SerializedName annotation, and the getters and setters only read and write those fields.
 * Runs, balls, fours, sixes and strike rate are kept as the raw strings from the feed, while
 * fowOrder and id are boxed Longs. Being Serializable lets an instance pass through Java
 * serialization with whatever holds it.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BatsmanScore implements Serializable
{
    /**
     * Gson fills the fields directly, not through the setters, so a key missing from the JSON
     * leaves its field null and runs no code here.
     */
    @SerializedName("balls")
    private String balls;
    @SerializedName("fallOfWicket")
    private String fallOfWicket;
    @SerializedName("fallOfWicketOver")
    private String fallOfWicketOver;
    @SerializedName("fours")
    private String fours;
    /**
     * Boxed Long rather than long, so an absent or JSON-null fowOrder stays null; unboxing it
     * without a null check throws NullPointerException.
     */
    @SerializedName("fowOrder")
    private Long fowOrder;
    @SerializedName("howOut")
    private String howOut;
    @SerializedName("id")
    private Long id;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("name")
    private String name;
    /**
     * Like the other tallies, runs is a String, so a value such as "45" must be parsed before any
     * sum; a non-numeric value only fails at that parse.
     */
    @SerializedName("runs")
    private String runs;
    @SerializedName("sixes")
    private String sixes;
    /**
     * Stored as received; nothing in this class derives it from runs and balls.
     */
    @SerializedName("strikeRate")
    private String strikeRate;


    public String getBalls() {
        return balls;
    }

    public String getFallOfWicket() {
        return fallOfWicket;
    }

    public String getFallOfWicketOver() {
        return fallOfWicketOver;
    }

    public String getFours() {
        return fours;
    }

    public Long getFowOrder() {
        return fowOrder;
    }

    public String getHowOut() {
        return howOut;
    }

    public Long getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }

    public String getRuns() {
        return runs;
    }

    public String getSixes() {
        return sixes;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    /**
     * Setters assign without validation or trimming, so any string, empty or null, is kept as
     * given.
     */
    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setFallOfWicket(String fallOfWicket) {
        this.fallOfWicket = fallOfWicket;
    }

    public void setFallOfWicketOver(String fallOfWicketOver) {
        this.fallOfWicketOver = fallOfWicketOver;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setFowOrder(Long fowOrder) {
        this.fowOrder = fowOrder;
    }

    public void setHowOut(String howOut) {
        this.howOut = howOut;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }
}
