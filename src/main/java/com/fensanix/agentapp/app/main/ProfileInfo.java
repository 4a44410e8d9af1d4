package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app.interfaces.model.client.UserState;

/**
 * The signed-in agent as the main screen shows it: profile, presence, roles and the telephony
 * balance. MainViewModel fills it from the agent and telephony sources as they arrive.
 */
public class ProfileInfo {

    private String name;
    private String email;
    private String avatarUrl;
    private UserState state;
    private boolean admin;
    private boolean supervisor;
    private boolean receiveCallMobile;
    private double balance;
    private boolean showBalance;
    private String balanceCurrency;
    private boolean telephonyActive;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public UserState getState() {
        return state;
    }

    public void setState(UserState state) {
        this.state = state;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isSupervisor() {
        return supervisor;
    }

    public void setSupervisor(boolean supervisor) {
        this.supervisor = supervisor;
    }

    public void setReceiveCallMobile(boolean receiveCallMobile) {
        this.receiveCallMobile = receiveCallMobile;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    public void setBalanceCurrency(String balanceCurrency) {
        this.balanceCurrency = balanceCurrency;
    }

    public void setTelephonyActive(boolean telephonyActive) {
        this.telephonyActive = telephonyActive;
    }

    @Override
    public String toString() {
        return "ProfileInfo{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", state=" + state +
                ", admin=" + admin +
                ", supervisor=" + supervisor +
                ", receiveCallMobile=" + receiveCallMobile +
                ", balance=" + balance +
                ", showBalance=" + showBalance +
                ", balanceCurrency='" + balanceCurrency + '\'' +
                ", telephonyActive=" + telephonyActive +
                '}';
    }
}
