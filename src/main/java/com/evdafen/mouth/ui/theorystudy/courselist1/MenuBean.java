/*
 * Holds a menu entry's id and title from JSON plus an ischeck flag; being Serializable, all three
 * fields go through Java serialization.
 */
package com.evdafen.mouth.ui.theorystudy.courselist1;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 目录列表
 */
public class MenuBean implements Serializable {
    private  boolean ischeck=false;

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
