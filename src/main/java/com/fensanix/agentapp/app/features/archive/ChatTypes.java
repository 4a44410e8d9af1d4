/*
 * Chat type values, each carrying the string that getName returns.
 */
package com.fensanix.agentapp.app.features.archive;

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
