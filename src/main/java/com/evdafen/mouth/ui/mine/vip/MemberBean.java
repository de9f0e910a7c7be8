/*
 * Gson model with five fields, each filled from the JSON key in its @SerializedName; the getters
 * and setters do nothing but read and write them.
 */
package com.evdafen.mouth.ui.mine.vip;

import com.google.gson.annotations.SerializedName;

public class MemberBean {

    @SerializedName("checkInDayName")
    private String checkInDayName;
    /**
     * dictCode is a boxed Integer, null if the key is absent, while the other four fields stay
     * strings.
     */
    @SerializedName("dictCode")
    private Integer dictCode;
    @SerializedName("dictValue")
    private String dictValue;
    /**
     * point and totalPoint are strings, so any sum or comparison needs parsing first, which throws
     * on non-numeric text.
     */
    @SerializedName("point")
    private String point;
    @SerializedName("totalPoint")
    private String totalPoint;

    public String getCheckInDayName() {
        return checkInDayName;
    }

    public Integer getDictCode() {
        return dictCode;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getPoint() {
        return point;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setCheckInDayName(String checkInDayName) {
        this.checkInDayName = checkInDayName;
    }

    public void setDictCode(Integer dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }
}
