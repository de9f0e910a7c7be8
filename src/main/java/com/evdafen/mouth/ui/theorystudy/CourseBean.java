/*
 * Holds eight String values for a chat room, with plain getters and setters and no checks. The
 * fields carry no @SerializedName, so a reflective JSON mapper such as Gson matches each key to
 * the field name exactly as spelled, underscores included. Renaming an accessor changes no
 * mapping, but renaming a field breaks the match with its key.
 */
package com.evdafen.mouth.ui.theorystudy;

public class CourseBean {
    private String chatroom_emchat_id;
    private String chatroom_id;
    private String chatroom_logo;
    private String chatroom_name;
    private String chatroom_owner;
    private String chatroom_type;
    private String description;
    /**
     * maxusers is text, not a number: a caller wanting a count must parse it, and Integer.parseInt
     * throws NumberFormatException on null or non-digit text.
     */
    private String maxusers;

    public String getChatroom_emchat_id() {
        return chatroom_emchat_id;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public String getChatroom_logo() {
        return chatroom_logo;
    }

    public String getChatroom_name() {
        return chatroom_name;
    }

    public String getChatroom_owner() {
        return chatroom_owner;
    }

    public String getChatroom_type() {
        return chatroom_type;
    }

    public String getDescription() {
        return description;
    }

    public String getMaxusers() {
        return maxusers;
    }

    public void setChatroom_emchat_id(String chatroom_emchat_id) {
        this.chatroom_emchat_id = chatroom_emchat_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public void setChatroom_logo(String chatroom_logo) {
        this.chatroom_logo = chatroom_logo;
    }

    public void setChatroom_name(String chatroom_name) {
        this.chatroom_name = chatroom_name;
    }

    public void setChatroom_owner(String chatroom_owner) {
        this.chatroom_owner = chatroom_owner;
    }

    public void setChatroom_type(String chatroom_type) {
        this.chatroom_type = chatroom_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxusers(String maxusers) {
        this.maxusers = maxusers;
    }
}
