/*
 * Gson model with one url field, read from the JSON key "url", plus its getter and setter.
 */
package com.evdafen.mouth.ui.mine.userinfo;

import com.google.gson.annotations.SerializedName;

public class UploadBean {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
