/*
 * Holds one entry that Gson fills from the same four keys as PointMemberBean in the same package,
 * plus isCheckIn, each behind a plain getter and setter with no checks.
 */
package com.evdafen.mouth.ui.mine.sign;

import com.google.gson.annotations.SerializedName;

public class SignBean {

    @SerializedName("checkInDayName")
    private String checkInDayName;
    @SerializedName("dictCode")
    private Integer dictCode;
    @SerializedName("dictSort")
    private Integer dictSort;
    @SerializedName("dictValue")
    private String dictValue;
    /**
     * isCheckIn is a numeric Integer, not a boolean, so callers compare it to a number and must
     * handle null when the key is missing.
     */
    @SerializedName("isCheckIn")
    private Integer isCheckIn;

    public String getCheckInDayName() {
        return checkInDayName;
    }

    public Integer getDictCode() {
        return dictCode;
    }

    public Integer getDictSort() {
        return dictSort;
    }

    public String getDictValue() {
        return dictValue;
    }

    public Integer getIsCheckIn() {
        return isCheckIn;
    }

    public void setCheckInDayName(String checkInDayName) {
        this.checkInDayName = checkInDayName;
    }

    public void setDictCode(Integer dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictSort(Integer dictSort) {
        this.dictSort = dictSort;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setIsCheckIn(Integer isCheckIn) {
        this.isCheckIn = isCheckIn;
    }
}
