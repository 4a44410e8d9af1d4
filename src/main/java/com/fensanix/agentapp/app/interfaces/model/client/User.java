/*
 * Represents the client side of a chat, built from ChatData's client id, name, avatar and state;
 * info is always null and agent always false.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

import java.util.Collections;
import java.util.List;

public class User implements IUserInfo {

    private String name;
    private Integer id;
    private String info;
    private String image;
    private UserState state;
    private boolean agent;

    public User (ChatData chatInfo) {
        this.id = chatInfo.getClient();
        this.name = chatInfo.getClientName();
        this.image = chatInfo.getClientAvatar();
        this.info = null;
        this.state = chatInfo.getState();
        this.agent = false;
    }

    /**
     * Only name, image and state can change after construction; User does not override equals, so
     * instances compare by identity.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public UserState getState() {
        return state;
    }

    /**
     * Unlike Operator, a User returns an empty email and empty email and phone lists, and hasEmail
     * and canReceiveMessages are both false.
     */
    public String getEmail() {
        return "";
    }

    public boolean isAgent() {
        return agent;
    }

    public void setState(UserState state) {
        this.state = state;
    }

    @Override
    public boolean isSite() {
        return false;
    }

    @Override
    public boolean isSber() {
        return false;
    }

    @Override
    public List<String> getEmails() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getPhones() {
        return Collections.emptyList();
    }

    @Override
    public boolean canReceiveMessages() {
        return false;
    }

    @Override
    public String getVisitorId() {
        return null;
    }

    @Override
    public boolean hasEmail() {
        return false;
    }
}
