/*
 * Holds one entry that Gson fills from the keys checkInDayName, dictCode, dictSort and dictValue,
 * plus a local isChecked flag that has no getter or setter.
 */
package com.evdafen.mouth.ui.mine.smartscoin;

import com.google.gson.annotations.SerializedName;

public class PointRechargeBean {

    @SerializedName("checkInDayName")
    private String checkInDayName;
    @SerializedName("dictCode")
    private Integer dictCode;
    @SerializedName("dictSort")
    private Integer dictSort;
    @SerializedName("dictValue")
    private String dictValue;
    public boolean isChecked = false;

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
}
