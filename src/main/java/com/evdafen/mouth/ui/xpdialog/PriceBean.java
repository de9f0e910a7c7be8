/*
 * Gson-mapped price figures for a purchase dialog, exposed through plain getters and setters.
 */
package com.evdafen.mouth.ui.xpdialog;

import com.google.gson.annotations.SerializedName;

public class PriceBean {
    /**
     * The point, totalAmount and totalPoint fields are kept as strings, so any arithmetic on them
     * needs parsing first.
     */
    @SerializedName("point")
    private String point;
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("totalPoint")
    private String totalPoint;

    public String getPoint() {
        return point;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }
}
