/*
 * Gson-mapped, serializable model holding lists of batsman and bowler scores, a fall-of-wicket
 * list, a Team, and string and id fields read from the JSON keys named in each SerializedName
 * annotation. Numeric-looking values such as run, over and runRate are kept as strings, so callers
 * parse them themselves. Accessors read and write the fields directly, so the lists handed out are
 * the stored instances.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class scorecard implements Serializable {
    @SerializedName("batsmen")
    private ArrayList <BatsmanScore> batsmen;

    /**
     * Has no SerializedName, so Gson with its default naming reads it from a JSON key spelled
     * exactly fallOfWicketArrayList; when that key is absent, the field stays null.
     */
    private ArrayList<FallOfWicket> fallOfWicketArrayList;
    @SerializedName("bowlers")
    private ArrayList<bowlerScore> bowlers;
    /**
     * Gson fills a String field from a JSON string, and from a JSON number as its text, so a value
     * sent as 4 arrives as "4".
     */
    @SerializedName("bye")
    private String bye;
    @SerializedName("extra")
    private String extra;
    /**
     * Boxed Long, so a missing id key leaves null rather than 0, and unboxing it without a check
     * would throw.
     */
    @SerializedName("id")
    private Long id;
    /**
     * Primitive boolean, so it reads false when the JSON omits isDeclared; the accessors
     * isDeclared and setDeclared name the bean property declared, while Gson still uses the
     * annotated key.
     */
    @SerializedName("isDeclared")
    private boolean isDeclared;
    @SerializedName("legBye")
    private String legBye;
    @SerializedName("name")
    private String name;
    @SerializedName("noBall")
    private String noBall;
    @SerializedName("over")
    private String over;
    @SerializedName("requiredRunRate")
    private String requiredRunRate;
    @SerializedName("run")
    private String run;
    @SerializedName("runRate")
    private String runRate;
    @SerializedName("shortName")
    private String shortName;
    @SerializedName("team")
    private Team team;
    @SerializedName("wicket")
    private String wicket;
    @SerializedName("wide")
    private String wide;

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this
     * scorecard.
     */
    public ArrayList<BatsmanScore> getBatsmen() {
        return batsmen;
    }

    public ArrayList<FallOfWicket> getFallOfWicketArrayList() {
        return fallOfWicketArrayList;
    }

    public void setFallOfWicketArrayList(ArrayList<FallOfWicket> fallOfWicketArrayList) {
        this.fallOfWicketArrayList = fallOfWicketArrayList;
    }

    public void setBatsmen(ArrayList<BatsmanScore> batsmen) {
        this.batsmen = batsmen;
    }

    public ArrayList<bowlerScore> getBowlers() {
        return bowlers;
    }

    public void setBowlers(ArrayList<bowlerScore> bowlers) {
        this.bowlers = bowlers;
    }

    public String getBye() {
        return bye;
    }

    public void setBye(String bye) {
        this.bye = bye;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isDeclared() {
        return isDeclared;
    }

    public void setDeclared(boolean declared) {
        isDeclared = declared;
    }

    public String getLegBye() {
        return legBye;
    }

    public void setLegBye(String legBye) {
        this.legBye = legBye;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoBall() {
        return noBall;
    }

    public void setNoBall(String noBall) {
        this.noBall = noBall;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getRequiredRunRate() {
        return requiredRunRate;
    }

    public void setRequiredRunRate(String requiredRunRate) {
        this.requiredRunRate = requiredRunRate;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getRunRate() {
        return runRate;
    }

    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getWide() {
        return wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }
}
