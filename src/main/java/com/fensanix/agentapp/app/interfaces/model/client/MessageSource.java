/*
 * Identifies who sent a message; is compares its code ignoring case, so "Agent" matches AGENT and
 * null matches nothing.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

public enum MessageSource {
    CLIENT("client"), BOT("bot"), AGENT("agent");

    private String type;

    MessageSource(String type){
        this.type = type;
    }

    public boolean is(String type) {
        return this.type.equalsIgnoreCase(type);
    }

    public String getType() {
        return type;
    }

}
