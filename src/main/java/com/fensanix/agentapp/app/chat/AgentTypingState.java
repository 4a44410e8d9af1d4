/*
 * An immutable record of whether the agent is typing, stamped with the wall-clock time in
 * milliseconds when it was created.
 */
package com.fensanix.agentapp.app.chat;

public class AgentTypingState {
    private boolean isTyping;
    private long timestamp;

    public AgentTypingState(boolean isTyping) {
        this.isTyping = isTyping;
        timestamp = System.currentTimeMillis();
    }

    public boolean isTyping() {
        return isTyping;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
