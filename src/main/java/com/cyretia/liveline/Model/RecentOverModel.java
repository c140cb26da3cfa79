/*
 * Describes one over as its ball entries, kept as strings, plus the over number and its run total.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecentOverModel implements Serializable {
    public List<String> ballsList;
    public int over;
    /**
     * Nothing computes this from ballsList, so the caller must keep the two consistent.
     */
    public int runs;

    /**
     * The list starts empty, so it is non-null until replaced.
     */
    public RecentOverModel() {
        ballsList = new ArrayList<>();
    }

    public List<String> getBallsList() {
        return ballsList;
    }

    public int getOver() {
        return over;
    }

    public int getRuns() {
        return runs;
    }

    public void setBallsList(List<String> ballsList) {
        this.ballsList = ballsList;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }
}
