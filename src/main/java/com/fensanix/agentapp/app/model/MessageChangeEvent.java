/*
 * Event carrying a changed IMessage and, optionally, its previous id. oldId stays 0 unless
 * setOldId is called.
 */
package com.fensanix.agentapp.app.model;

public class MessageChangeEvent {

    private IMessage iMessage;
    private int oldId;


    public MessageChangeEvent(IMessage iMessage) {
        this.iMessage = iMessage;
    }

    public IMessage getMessage() {
        return iMessage;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public int getOldId() {
        return oldId;
    }
}
