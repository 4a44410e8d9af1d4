/*
 * A list item that holds no message or user, passing null for both.
 */
package com.fensanix.agentapp.app.chat;

class NewMessagesItem extends ItemMessage {

    public NewMessagesItem() {
        super(null, null);
    }
}
