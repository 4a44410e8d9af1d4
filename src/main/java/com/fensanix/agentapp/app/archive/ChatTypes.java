/*
 * Lists the chat kinds, each with its lowercase string name. Archive rows compare a chat's type to
 * these constants' names, ignoring case.
 */
package com.fensanix.agentapp.app.archive;

public enum ChatTypes {
    NONE("none"),
    OUTGOING("outgoing"),
    INCOMING("incoming"),
    BANNED("banned"),
    MISSED("missed");

    private String chatType;


    ChatTypes(String chatType) {
        this.chatType = chatType;
    }

    public String getName() {
        return chatType;
    }

}
