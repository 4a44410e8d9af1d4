/*
 * A placeholder operator known only by an id and an optional name. It answers every IOperatorInfo
 * query with a fixed default: empty strings or lists for contact data, AWAY for state, NONE for
 * web-call distribution, and constant booleans for the flags.
 */
package com.fensanix.agentapp.app.model;

import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.client.WebCallDistEnum;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.Collections;
import java.util.List;

public class StubOperator implements IOperatorInfo{

    private int id;
    private String name;

    /**
     * With this constructor name stays null, so getName falls back to the id.
     */
    public StubOperator(int id) {
        this.id = id;
    }

    public StubOperator(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getEmail() {
        return "";
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public Integer getId() {
        return id;
    }

    /**
     * Uses the id as text when the name is empty by JivoStringUtils.isEmpty. For example, id 42
     * with no name returns "42".
     */
    @Override
    public String getName() {
        return JivoStringUtils.isEmpty(name) ? id+"" : name;
    }

    @Override
    public String getImage() {
        return "";
    }

    /**
     * Always AWAY, whatever the id.
     */
    @Override
    public UserState getState() {
        return UserState.AWAY;
    }

    @Override
    public String getInfo() {
        return "";
    }

    @Override
    public WebCallDistEnum getWebCallDist() {
        return WebCallDistEnum.NONE;
    }

    /**
     * Collections.emptyList is immutable, so adding to the returned list throws
     * UnsupportedOperationException. The same applies to getPhones.
     */
    @Override
    public List<String> getEmails() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getPhones() {
        return Collections.emptyList();
    }

    /**
     * Fixed true regardless of the operator's state.
     */
    @Override
    public boolean canReceiveMessages() {
        return true;
    }

    /**
     * Returns null, so callers must not dereference it without a check.
     */
    @Override
    public String getVisitorId() {
        return null;
    }

    @Override
    public boolean hasEmail() {
        return true;
    }

    @Override
    public boolean isAdmin() {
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
    public boolean isCallMobile() {
        return false;
    }

    @Override
    public boolean isCallOffline() {
        return false;
    }

    @Override
    public boolean isOnCall() {
        return false;
    }

    /**
     * Every role and call check in this class returns false, so this stub never counts as
     * operator, admin, supervisor or available.
     */
    @Override
    public boolean isOperator() {
        return false;
    }

    @Override
    public boolean isSber() {
        return false;
    }

    @Override
    public boolean isSite() {
        return false;
    }

    @Override
    public boolean isSupervisor() {
        return false;
    }

    @Override
    public boolean isWorkState() {
        return false;
    }
}
