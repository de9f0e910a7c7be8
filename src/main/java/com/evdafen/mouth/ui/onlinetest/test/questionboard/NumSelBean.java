/*
 * Holds one selectable number, read by Gson from the JSON key num, plus a selection flag the app
 * sets on its own.
 */
package com.evdafen.mouth.ui.onlinetest.test.questionboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NumSelBean implements Serializable {

    /**
     * If the key is absent, num keeps the int default 0.
     */
    @SerializedName("num")
    public int num;

    public boolean isChecked = false; //是否用户选择

    public int getNum() {
        return num;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setNum(int num) {
        this.num = num;
    }

}
