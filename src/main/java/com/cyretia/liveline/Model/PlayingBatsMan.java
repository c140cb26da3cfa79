/*
 * Holds one batter's current scoreline as text values, plus a flag marking the batter on strike.
 * It implements Serializable so the whole record can pass through Java serialization. State can be
 * read or written either through the public fields or through the matching accessors.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

public class PlayingBatsMan implements Serializable {
    public String name;
    /**
     * The counts and the rate are kept as strings, so any arithmetic needs parsing first. Nothing
     * here checks that strikeRate agrees with runs and balls.
     */
    public String runs;
    public String balls;
    public String fours;
    public String sixes;
    public String strikeRate;
    /**
     * A primitive boolean, so it defaults to false until it is set.
     */
    public boolean onStrikePlayer;

    public String getBalls() {
        return balls;
    }

    public String getFours() {
        return fours;
    }

    public String getName() {
        return name;
    }

    public boolean getOnStrikePlayer() {
        return onStrikePlayer;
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

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnStrikePlayer(boolean onStrikePlayer) {
        this.onStrikePlayer = onStrikePlayer;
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
