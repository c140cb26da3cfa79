/*
 * Mutable holder for four string values of a single ball: ball, score, team id and wicket. The
 * fields are public, so they can be set directly or through the setters, and getTeam_id and
 * setTeam_id read and write the teamId field.
 */
package commentary;

public final class BallSummary {
    public String ball;
    public String score;
    public String teamId;
    public String wicket;

    public final String getBall() {
        return this.ball;
    }

    public final String getScore() {
        return this.score;
    }

    public final String getTeam_id() {
        return this.teamId;
    }

    public final String getWicket() {
        return this.wicket;
    }

    public final void setBall(String ball) {
        this.ball = ball;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    public final void setTeam_id(String teamId) {
        this.teamId = teamId;
    }

    public final void setWicket(String wicket) {
        this.wicket = wicket;
    }
}
