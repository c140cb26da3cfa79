/*
 * Carries five string values, back, ball, lay, ovr and run, as public fields with plain accessors;
 * nothing is converted or checked, so an unset field reads as null.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

public class FancyModelForAPI implements Serializable {
    /**
     * The fields are public, so code may write them directly; each setter only assigns, so going
     * around it skips nothing.
     */
    public String back;

    public String ball;
    public String lay;
    public String ovr;
    public String run;

    public String getBack() {
        return back;
    }

    public String getBall() {
        return ball;
    }

    public String getLay() {
        return lay;
    }

    public String getOvr() {
        return ovr;
    }

    public String getRun() {
        return run;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setBall(String ball) {
        this.ball = ball;
    }

    public void setLay(String lay) {
        this.lay = lay;
    }

    public void setOvr(String ovr) {
        this.ovr = ovr;
    }

    public void setRun(String run) {
        this.run = run;
    }
}
