/*
 * Anything that can supply a client's reminder body.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.reminder.IReminderBody;

public interface IReminderHolder {
    IReminderBody getReminderData();
}
