/*
 * Holds one banner entry read from JSON, mapping the keys filePath, hrefUrl and id onto fields
 * with plain getters and setters; id is an Integer, so it stays null when the key is absent.
 */
package com.evdafen.mouth.ui.theorystudy;

import com.google.gson.annotations.SerializedName;

public class BannerBean {
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("hrefUrl")
    private String hrefUrl;
    @SerializedName("id")
    private Integer id;

    public String getFilePath() {
        return filePath;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
