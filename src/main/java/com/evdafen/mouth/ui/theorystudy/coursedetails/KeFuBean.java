/*
 * Holds one JSON object parsed by Gson: two user ids and user names, two avatar strings, and the
 * text, time and type of a last message. Each field is filled from the key in its @SerializedName
 * annotation, and any key that is absent leaves the field null.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails;

import com.google.gson.annotations.SerializedName;

public class KeFuBean {

    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private Integer id;
    @SerializedName("lastMessage")
    private String lastMessage;
    /**
     * Kept as the raw string from the JSON with no date parsing, so any formatting or ordering by
     * time is up to the caller.
     */
    @SerializedName("lastMessageTime")
    private String lastMessageTime;
    /**
     * An Integer, so it is null when absent, and a non-integral JSON number fails the whole parse.
     */
    @SerializedName("lastMessageType")
    private Integer lastMessageType;
    /**
     * Both otherUserId and userId are Integer wrappers, so comparing them with == checks object
     * identity, not value. Use equals instead.
     */
    @SerializedName("otherUserId")
    private Integer otherUserId;
    @SerializedName("otherUserName")
    private String otherUserName;
    /**
     * The annotation string must match the server key exactly, letter for letter. The Java field
     * can be renamed freely as long as the annotation text is kept.
     */
    @SerializedName("receiceUserAvatar")
    private String receiceUserAvatar;
    @SerializedName("sendUserAvatar")
    private String sendUserAvatar;
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("userName")
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public Integer getLastMessageType() {
        return lastMessageType;
    }

    public Integer getOtherUserId() {
        return otherUserId;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public String getReceiceUserAvatar() {
        return receiceUserAvatar;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setLastMessageType(Integer lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public void setOtherUserId(Integer otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public void setReceiceUserAvatar(String receiceUserAvatar) {
        this.receiceUserAvatar = receiceUserAvatar;
    }

    public void setSendUserAvatar(String sendUserAvatar) {
        this.sendUserAvatar = sendUserAvatar;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
