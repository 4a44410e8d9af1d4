/*
 * Names the kinds of media a message can carry, each tied to a lowercase code; isType and is
 * behave identically and compare case-sensitively, so "Photo" matches nothing and null is false
 * for every constant.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

public enum MediaMessageType {
    PHOTO("photo"),STICKER("sticker"),ERROR("error"),
    OTHER(""),AUDIO("audio"),VIDEO("video"),VOICE("voice"),
    CONFERENCE("conference"),STORY("story"),LOCATION("location");

    private final String type;

    MediaMessageType(String type){
        this.type = type;
    }

    public  boolean isType(String type){
        return this.type.equals(type);
    }

    public boolean is(String type) {
        return this.type.equals(type);
    }
}
