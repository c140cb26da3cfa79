/*
 * Holds a summary of one series: name, identifier, image, match count and date strings. Every
 * field is public and has a matching getter and setter.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

public class SeriesRootModel implements Serializable {

    /**
     * Dates are kept as raw strings. Nothing parses them or checks that startDate comes before
     * endDate or relates to seriesDate.
     */
    public String endDate;
    public String image;
    public String seriesDate;
    /**
     * The int fields default to 0 when never set, so 0 can't be told apart from a missing value.
     */
    public int seriesID;
    public String seriesName;
    public String startDate;
    public int totalMatches;

    public String getEndDate() {
        return endDate;
    }

    public String getImage() {
        return image;
    }

    public String getSeriesDate() {
        return seriesDate;
    }

    public int getSeriesID() {
        return seriesID;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTotalMatches() {
        return totalMatches;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSeriesDate(String seriesDate) {
        this.seriesDate = seriesDate;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalMatches(int totalMatches) {
        this.totalMatches = totalMatches;
    }
}
