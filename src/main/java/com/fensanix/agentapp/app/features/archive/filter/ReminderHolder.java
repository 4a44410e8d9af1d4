/*
 * Pairs a display label with a ReminderTypes value; both are set once by the constructor and only
 * read afterwards.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import com.fensanix.agentapp.app.features.archive.ReminderTypes;

public class ReminderHolder {

    /**
     * Text
     */
    private String name;

    /**
     * Type
     */
    private ReminderTypes type;

    /**
     * Constructor
     *
     * @param name text
     * @param type type
     */
    public ReminderHolder(String name, ReminderTypes type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ReminderTypes getType() {
        return type;
    }
}
