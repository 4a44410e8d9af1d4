/*
 * A list item that holds only a date; it passes null for both ItemMessage constructor arguments.
 */
package com.fensanix.agentapp.app.chat;

import java.util.Date;

class HeaderItem extends ItemMessage {

    private Date date;

    public HeaderItem(Date date) {
        super(null, null);
        this.date = date;

    }

    public Date getDate() {
        return date;
    }
}
