/*
 * Holds a titled standings table as a list of rows, each row a flat record of string columns. The
 * list starts empty, and callers fill it in place or replace it whole.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class PointsModel
        implements Serializable {
    public ArrayList<PointsRow> pointsList;
    public String title;

    /**
     * The list starts empty, so getPointsList returns a non-null list unless setPointsList(null)
     * is called later.
     */
    public PointsModel() {
        pointsList = new ArrayList<>();
    }

    public ArrayList<PointsRow> getPointsList() {
        return pointsList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this model.
     */
    public void setPointsList(ArrayList<PointsRow> pointsList) {
        this.pointsList = pointsList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This nested class implements Serializable, so a non-empty pointsList is serialized
     * along with the enclosing model.
     */
    public  static final class PointsRow implements Serializable {
        public String played;
        public String points;
        public String lost;
        public String tied;
        public String won;
        public String team;
        public String noResult;
        public String netRunRate;
        public String flag;
    }
}
