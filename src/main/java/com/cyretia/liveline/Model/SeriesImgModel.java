/*
 * Pairs a series identifier with an image URL, read from JSON keys that differ from the field
 * names.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SeriesImgModel implements Serializable
{
    /**
     * Gson maps "key" to seriesID and "seriesimg" to imgURL. The Java fields can be renamed
     * without changing parsing.
     */
    @SerializedName(value = "key")
    public String seriesID;

    @SerializedName(value = "seriesimg")
    public String imgURL;

    public String getImgURL() {
        return imgURL;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }
}
