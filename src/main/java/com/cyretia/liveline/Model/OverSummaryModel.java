/*
 * Holds a summary of one over as eighteen public String fields. It covers the title, overs, runs
 * and wickets; the team with its score and wicket count; two batsmen, each with name, runs and
 * balls; and one bowler with name, overs, maidens, runs and wickets. Every value, counts included,
 * stays a string exactly as assigned, and the getters and setters only read and write the fields.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

public class OverSummaryModel implements Serializable {

    /**
     * The two batsmen sit in fixed slots 1 and 2 rather than a list, so a summary holds at most
     * two.
     */
    public String batsman_1_balls;
    public String batsman_1_name;
    public String batsman_1_runs;
    public String batsman_2_balls;
    public String batsman_2_name;
    public String batsman_2_runs;
    /**
     * Only one bowler is recorded per summary, and all five of its values are strings, so maidens
     * or wickets need parsing before any comparison.
     */
    public String bolwer_maidens;
    public String bolwer_name;
    public String bolwer_overs;
    public String bolwer_runs;
    public String bolwer_wickets;
    /**
     * overs, runs and wickets sit beside team_score and team_wicket; nothing here ties one set to
     * the other or checks that they agree.
     */
    public String overs;
    public String runs;
    public String team;
    public String team_score;
    public String team_wicket;
    public String title;
    public String wickets;

    /**
     * Getters return the field as stored, or null if it was never assigned.
     */
    public String getBatsman_1_balls() {
        return batsman_1_balls;
    }

    public String getBatsman_1_name() {
        return batsman_1_name;
    }

    public String getBatsman_1_runs() {
        return batsman_1_runs;
    }

    public String getBatsman_2_balls() {
        return batsman_2_balls;
    }

    public String getBatsman_2_name() {
        return batsman_2_name;
    }

    public String getBatsman_2_runs() {
        return batsman_2_runs;
    }

    public String getBolwer_maidens() {
        return bolwer_maidens;
    }

    public String getBolwer_name() {
        return bolwer_name;
    }

    public String getBolwer_overs() {
        return bolwer_overs;
    }

    public String getBolwer_runs() {
        return bolwer_runs;
    }

    public String getBolwer_wickets() {
        return bolwer_wickets;
    }

    public String getOvers() {
        return overs;
    }

    public String getRuns() {
        return runs;
    }

    public String getTeam() {
        return team;
    }

    public String getTeam_score() {
        return team_score;
    }

    public String getTeam_wicket() {
        return team_wicket;
    }

    public String getTitle() {
        return title;
    }

    public String getWickets() {
        return wickets;
    }

    /**
     * Setters take any string, empty or null included, without checks. Because the fields are
     * public, they can also be written directly.
     */
    public void setBatsman_1_balls(String batsman_1_balls) {
        this.batsman_1_balls = batsman_1_balls;
    }

    public void setBatsman_1_name(String batsman_1_name) {
        this.batsman_1_name = batsman_1_name;
    }

    public void setBatsman_1_runs(String batsman_1_runs) {
        this.batsman_1_runs = batsman_1_runs;
    }

    public void setBatsman_2_balls(String batsman_2_balls) {
        this.batsman_2_balls = batsman_2_balls;
    }

    public void setBatsman_2_name(String batsman_2_name) {
        this.batsman_2_name = batsman_2_name;
    }

    public void setBatsman_2_runs(String batsman_2_runs) {
        this.batsman_2_runs = batsman_2_runs;
    }

    public void setBolwer_maidens(String bolwer_maidens) {
        this.bolwer_maidens = bolwer_maidens;
    }

    public void setBolwer_name(String bolwer_name) {
        this.bolwer_name = bolwer_name;
    }

    public void setBolwer_overs(String bolwer_overs) {
        this.bolwer_overs = bolwer_overs;
    }

    public void setBolwer_runs(String bolwer_runs) {
        this.bolwer_runs = bolwer_runs;
    }

    public void setBolwer_wickets(String bolwer_wickets) {
        this.bolwer_wickets = bolwer_wickets;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setTeam_score(String team_score) {
        this.team_score = team_score;
    }

    public void setTeam_wicket(String team_wicket) {
        this.team_wicket = team_wicket;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }
}
