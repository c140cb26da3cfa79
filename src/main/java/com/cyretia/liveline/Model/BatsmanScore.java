package com.cyretia.liveline.Model;

import java.io.Serializable;

import r5.b_2;

public class BatsmanScore implements Serializable
{
    /**
     * Counts such as balls, fours, sixes and runs are kept as Strings, so callers must parse them
     * and handle null or non-numeric text themselves.
     */
    @b_2("balls")
    private String balls;
    @b_2("fallOfWicket")
    private String fallOfWicket;
    @b_2("fallOfWicketOver")
    private String fallOfWicketOver;
    @b_2("fours")
    private String fours;
    /**
     * Boxed Long, so it stays null when the source omits it; unboxing without a check throws
     * NullPointerException.
     */
    @b_2("fowOrder")
    private Long fowOrder;
    @b_2("howOut")
    private String howOut;
    /**
     * Boxed Long like fowOrder; compare with equals, not ==, since boxed values outside the small
     * cache are distinct objects.
     */
    @b_2("id")
    private Long id;
    @b_2("imageURL")
    private String imageURL;
    @b_2("name")
    private String name;
    @b_2("runs")
    private String runs;
    @b_2("sixes")
    private String sixes;
    @b_2("strikeRate")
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
