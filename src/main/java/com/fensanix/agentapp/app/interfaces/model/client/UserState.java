/*
 * Maps agent presence between numeric ids, names and constants. forId sends any id other than 0, 1
 * or 2 to OFFLINE, and a null Integer throws NullPointerException when the switch unboxes it.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

public enum UserState {
    ONLINE(1,"online"), AWAY(2, "away"), OFFLINE(0, "offline");

    private int id;
    private String state;

    UserState (int id, String state) {
        this.id = id;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public static UserState forId(Integer id) {
        switch (id) {
            case 1:
                return ONLINE;
            case 0:
                return OFFLINE;
            case 2:
                return AWAY;
            default:
                return OFFLINE;
        }
    }

    /**
     * Matches the name case-sensitively and returns OFFLINE's id 0 when nothing matches, e.g.
     * "away" gives 2 but "Away" gives 0.
     */
    public static int getIdForName(String choose) {
        for (UserState state : UserState.values()) {
            if (state.state.equals(choose)) {
                return state.id;
            }
        }
        return OFFLINE.id;
    }
}
