/*
 * Adapts a chat bot to the operator-info contract so it can be shown wherever operators are shown.
 * The bot has an id, a name, a description and an avatar. It always reports being offline, has no
 * email, phone or visitor id, and answers false to every role, call and availability question. Two
 * getters turn null into an empty string, so callers get text rather than null for the image and
 * for the description set by the four-argument constructor.
 */
package com.fensanix.agentapp.app.chat.clientinfo;

import android.text.TextUtils;

import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.client.WebCallDistEnum;

import java.util.Collections;
import java.util.List;

public class BotUser implements IOperatorInfo {
    /**
     * Package-private and primitive; getId boxes it to an Integer, so it is never null.
     */
    int id;
    private String name;
    private String description;
    private String avatar;

    public BotUser(int id) {
        this.id = id;
    }

    public BotUser(int id, String name, String description, String image) {
        this.id = id;
        this.name = name;
        // Both null and "" become "", so getInfo returns "" rather than null after this
        // constructor; the one-argument constructor leaves description null.
        if (TextUtils.isEmpty(description)) {
            this.description = "";
        } else {
            this.description = description;
        }
        this.avatar = image;
    }

    @Override
    public boolean isSber() {
        return false;
    }

    @Override
    public Integer getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getVisitorId() {
        return null;
    }

    @Override
    public String getImage() {
        // A null avatar, whether unset or cleared through setImage, is returned as "".
        return this.avatar == null ? "" : this.avatar;
    }

    @Override
    public UserState getState() {
        // Fixed value: a bot never appears online, so state-based UI treats it like an offline
        // user.
        return UserState.OFFLINE;
    }

    @Override
    public String getInfo() {
        return this.description;
    }

    @Override
    public boolean hasEmail() {
        return false;
    }

    @Override
    public boolean isSite() {
        return false;
    }

    @Override
    public boolean isOperator() {
        return false;
    }

    @Override
    public boolean isSupervisor() {
        return false;
    }

    @Override
    public boolean isCallOffline() {
        return false;
    }

    @Override
    public boolean isAvailableForCall() {
        return false;
    }

    @Override
    public boolean isAvailableForCallMobile() {
        return false;
    }

    @Override
    public boolean isCallAway() {
        return false;
    }

    @Override
    public boolean isOnCall() {
        return false;
    }

    @Override
    public boolean isCallMobile() {
        return false;
    }

    @Override
    public boolean isWorkState() {
        return false;
    }

    @Override
    public boolean canReceiveMessages() {
        return false;
    }

    @Override
    public boolean isAdmin() {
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
    public WebCallDistEnum getWebCallDist() {
        return WebCallDistEnum.NONE;
    }

    /**
     * Accepts null; getImage still returns "" in that case.
     */
    public void setImage(String avatar) {
        this.avatar = avatar;
    }
}
