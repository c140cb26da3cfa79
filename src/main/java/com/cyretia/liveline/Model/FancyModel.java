/*
 * Holds one row with a fancy label plus back and lay price and size values, all as strings, in
 * public fields with matching getters and setters. No parsing happens here, so any numeric use
 * needs conversion by the caller, and an unset value reads as null.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

public class FancyModel implements Serializable
{
    /**
     * The underscored names repeat in the accessor names, such as getBack_price and setLay_size,
     * so renaming a field means renaming its accessors too.
     */
    public String back_price;
    public String back_size;
    public String fancy;
    public String lay_price;
    public String lay_size;

    public String getBack_price() {
        return back_price;
    }

    public String getBack_size() {
        return back_size;
    }

    public String getFancy() {
        return fancy;
    }

    public String getLay_price() {
        return lay_price;
    }

    public String getLay_size() {
        return lay_size;
    }

    public void setBack_price(String back_price) {
        this.back_price = back_price;
    }

    public void setBack_size(String back_size) {
        this.back_size = back_size;
    }

    public void setFancy(String fancy) {
        this.fancy = fancy;
    }

    public void setLay_price(String lay_price) {
        this.lay_price = lay_price;
    }

    public void setLay_size(String lay_size) {
        this.lay_size = lay_size;
    }
}
