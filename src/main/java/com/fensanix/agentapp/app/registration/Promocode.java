package com.fensanix.agentapp.app.registration;

/**
 * A promo code's terms as the server returns them: how many agents it grants and for how many
 * days the demo lasts.
 */
public class Promocode {
    private int agents;
    private int demo_duration;

    public int getAgents() {
        return agents;
    }

    public int getDemo_duration() {
        return demo_duration;
    }
}
