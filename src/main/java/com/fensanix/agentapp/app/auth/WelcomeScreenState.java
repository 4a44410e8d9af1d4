/*
 * Screen code of the welcome flow, with its creation time and an optional text payload that
 * WelcomeActivity uses as the email for FORGOT. The constants are the possible codes. timeCreated
 * stamps construction, so two states with the same code still differ.
 */
package com.fensanix.agentapp.app.auth;

class WelcomeScreenState {
    public static final int SCREEN_INIT = 0;
    public static final int LOGIN = 1;
    public static final int REGISTER = 2;
    public static final int FORGOT = 3;
    public static final int END = 4;
    public static final int EMAIL = 5;
    public static final int TERMINATE = 6;

    int state;
    long timeCreated;
    private String payload;

    public long getTimeCreated() {
        return timeCreated;
    }

    public WelcomeScreenState(int screen) {
        state = screen;
        timeCreated = System.currentTimeMillis();
    }

    public int getState() {
        return state;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
