/*
 * Serializable course entry whose id comes from JSON and whose isChecked flag is local state
 * starting at false.
 */
package com.evdafen.mouth.ui.xpdialog;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyCourseBean implements Serializable {
    @SerializedName("id")
    public int id;
    public boolean isChecked = false;
}
