/*
 * Plain holder for one fall-of-wicket entry: over, player and wicket as strings and the team score
 * as an int, in public fields that callers may set directly or through the setters.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

public class FallOfWicket implements Serializable
{

    public String over;
    public String player;
    /**
     * Primitive int, so it reads 0 when never set and cannot show a missing score apart from a
     * real 0.
     */
    public int score;
    public String wicket;

    public String getOver() {
        return over;
    }

    public String getPlayer() {
        return player;
    }

    public int getScore() {
        return score;
    }

    public String getWicket() {
        return wicket;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }
}
