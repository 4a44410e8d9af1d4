/*
 * Builds one agent record from any of three server payload shapes and exposes it through
 * IOperatorInfo. Each constructor copies identity, role and call flags, maps numeric state and
 * routing codes through UserState.forId and WebCallDistEnum.forType, and prefers phone over
 * agent_phone. Only the second and third constructors fill the telephony availability and
 * work-time fields, so an Operator built from AgentApiEntity keeps their defaults. getName adds a
 * marker that depends on the app-wide profile repository, and equals and hashCode compare every
 * field except phone and isSupervisor.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

import android.text.TextUtils;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.AgentApiEntity;
import com.fensanix.agentapp.app.interfaces.model.server.agent;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.agent_info;
import com.fensanix.agentapp.app.telephony.shared.entity.RmoTelephonyState;

import java.util.Collections;
import java.util.List;

/**
 * Contains info about operator with state {@link UserState}, email address and avatar
 */
public class Operator implements IOperatorInfo {

    /**
     * Stored without the suffix that getName may append, so equals and hashCode compare the raw
     * name.
     */
    private String name;
    private Integer id;
    private String info;
    private String image;

    private UserState state;
    private boolean isAdmin;
    private boolean isOperator;
    private boolean isSupervisor;
    private boolean isCallAway;
    private boolean isCallOffline;
    private boolean isCallMobile;
    private String email;
    private String phone;
    private WebCallDistEnum webCallDist;

    /**
     * These three stay false unless the payload carries an rmo_state.
     */
    private boolean isAvailableForCall;
    private boolean isAvailableForCallMobile;
    private boolean onCall;

    /**
     * workState matters only while workTimeEnabled is true; see isWorkState.
     */
    private int workState;
    private boolean workTimeEnabled;

    /**
     * Built from AgentApiEntity. is_supervisor, rmo_state and the work-time fields are not read,
     * so isSupervisor, call availability and onCall stay false, and isWorkState returns true.
     */
    public Operator(AgentApiEntity agent) {
        this.id = agent.agent_id;
        this.name = agent.display_name;
        this.info = agent.title;
        this.image = agent.avatar_url;
        this.isAdmin = agent.is_admin;
        this.isOperator = (agent.is_operator != null) && agent.is_operator;
        this.isCallMobile = agent.calls_mobile;
        this.isCallAway = agent.calls_away;
        this.isCallOffline = agent.calls_offline;
        // A null agent_state_id is written back as 0 on the source object before forId, whose
        // switch would throw when unboxing null; 0 maps to OFFLINE.
        if (agent.agent_state_id == null) agent.agent_state_id = 0;
        this.state = UserState.forId(agent.agent_state_id);
        // Falls back to agent_phone when phone is null or empty, e.g. phone "" and agent_phone
        // "123" give "123".
        if (TextUtils.isEmpty(agent.phone))
            this.phone = agent.agent_phone;
        else
            this.phone = agent.phone;
        this.email = agent.email;
        this.webCallDist = WebCallDistEnum.forType(agent.web_call_dest);
    }

    /**
     * Built from the agent payload, whose call flags arrive as numbers: only 1 counts as true, so
     * 2 gives false.
     */
    public Operator(agent rawAgent) {
        this.id = rawAgent.agent_id;
        this.name = rawAgent.display_name;
        this.info = rawAgent.title;
        this.image = rawAgent.avatar_url;
        this.isAdmin = rawAgent.is_admin;
        this.isOperator = (rawAgent.is_operator != null) && rawAgent.is_operator;
        this.isSupervisor = (rawAgent.is_supervisor != null) && rawAgent.is_supervisor;
        this.isCallMobile = rawAgent.calls_mobile == 1;
        this.isCallAway = rawAgent.calls_away == 1;
        this.isCallOffline = rawAgent.calls_offline == 1;

        RmoTelephonyState.AgentRmoState rmo_state = rawAgent.rmo_state;
        if (rmo_state != null) {
            this.isAvailableForCall = rmo_state.available_for_calls;
            this.isAvailableForCallMobile = rmo_state.available_for_mobile_calls;
            this.onCall = rmo_state.on_call;
        }
        
        if (rawAgent.agent_state_id == null) rawAgent.agent_state_id = 0;
        this.state = UserState.forId(rawAgent.agent_state_id);
        if (TextUtils.isEmpty(rawAgent.phone))
            this.phone = rawAgent.agent_phone;
        else
            this.phone = rawAgent.phone;
        this.email = rawAgent.email;
        this.webCallDist = WebCallDistEnum.forType(rawAgent.web_call_dest);
        this.workState = rawAgent.work_state;
        this.workTimeEnabled = rawAgent.work_time_enabled;
    }

    /**
     * Built from agent_info with the same rules as the constructor above, except that the admin
     * flag comes from agentInfo.isAdmin() and is_supervisor is not read, so isSupervisor stays
     * false.
     */
    public Operator(agent_info agentInfo) {
        this.id = agentInfo.agent_id;
        this.name = agentInfo.display_name;
        this.info = agentInfo.title;
        this.image = agentInfo.avatar_url;
        this.isAdmin = agentInfo.isAdmin();
        this.isOperator = (agentInfo.is_operator != null) && agentInfo.is_operator;
        this.isCallMobile = agentInfo.calls_mobile == 1;
        this.isCallAway = agentInfo.calls_away == 1;
        this.isCallOffline = agentInfo.calls_offline == 1;

        RmoTelephonyState.AgentRmoState rmo_state = agentInfo.rmo_state;
        if (rmo_state != null) {
            this.isAvailableForCall = rmo_state.available_for_calls;
            this.isAvailableForCallMobile = rmo_state.available_for_mobile_calls;
            this.onCall = rmo_state.on_call;
        }

        this.state = UserState.forId(agentInfo.agent_state_id);
        if (TextUtils.isEmpty(agentInfo.phone))
            this.phone = agentInfo.agent_phone;
        else
            this.phone = agentInfo.phone;
        this.email = agentInfo.email;
        this.webCallDist = WebCallDistEnum.forType(agentInfo.web_call_dest);
        this.workState = agentInfo.work_state;
        this.workTimeEnabled = agentInfo.work_time_enabled;
    }

    public void setCallMobile(boolean callMobile) {
        this.isCallMobile = callMobile;
    }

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
        if (TextUtils.isEmpty(name))
            return "";
        else if (isNewBillingFeatureEnabled() && isOperator)
            return name + "\u00A0\u2728";//Magic sparkles symbol(✨)
        else
            return name;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public boolean isAdmin() {
        return isAdmin;
    }

    @Override
    public boolean isOperator() {
        return isOperator;
    }
    @Override
    public boolean isSupervisor() {
        return isSupervisor;
    }

    @Override
    public boolean isAvailableForCall() {
        return isAvailableForCall;
    }

    @Override
    public boolean isAvailableForCallMobile() {
        return isAvailableForCallMobile;
    }

    @Override
    public boolean isOnCall() {
        return onCall;
    }

    @Override
    public boolean isCallAway() {
        return isCallAway;
    }

    @Override
    public boolean isCallOffline() {
        return isCallOffline;
    }

    @Override
    public boolean isCallMobile() {
        return isCallMobile;
    }

    @Override
    public WebCallDistEnum getWebCallDist() {
        return webCallDist;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public UserState getState() {
        return state;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /**
     * These constant answers report an agent that has an email and can receive messages, with
     * isSite and isSber false and a null visitor id.
     */
    public boolean isAgent() {
        return true;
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
    public String getVisitorId() {
        return null;
    }

    @Override
    public boolean hasEmail() {
        return true;
    }


    /**
     * setState and setWorkState change fields that equals and hashCode read, so an Operator's hash
     * changes after either call.
     */
    public void setState(UserState state) {
        this.state = state;
    }

    @Override
    public boolean isWorkState() {
        // True when work time is not tracked or workState is non-zero; with workTimeEnabled true
        // and workState 0 it returns false.
        return !workTimeEnabled || workState != 0;
    }

    public void setWorkState(int workState) {
        this.workState = workState;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    /**
     * Operator keeps a single email and phone in fields; these list views return an immutable
     * empty list.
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
     * Two Operators that differ only in phone or isSupervisor are equal; id must be non-null on
     * the receiver, because it is dereferenced directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Operator operator = (Operator) o;

        if (isAdmin != operator.isAdmin) return false;
        if (isOperator != operator.isOperator) return false;
        if (isAvailableForCall != operator.isAvailableForCall) return false;
        if (isAvailableForCallMobile != operator.isAvailableForCallMobile) return false;
        if (onCall != operator.onCall) return false;
        if (isCallOffline != operator.isCallOffline) return false;
        if (isCallAway != operator.isCallAway) return false;
        if (isCallMobile != operator.isCallMobile) return false;
        if (!id.equals(operator.id)) return false;
        if (name != null ? !name.equals(operator.name) : operator.name != null) return false;
        if (info != null ? !info.equals(operator.info) : operator.info != null) return false;
        if (image != null ? !image.equals(operator.image) : operator.image != null) return false;
        if (state != operator.state) return false;
        if (workState != operator.workState) return false;
        if (workTimeEnabled != operator.workTimeEnabled) return false;
        if (email != null ? !email.equals(operator.email) : operator.email != null) return false;
        return webCallDist == operator.webCallDist;

    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals; the constructors set state and webCallDist from
        // lookups that always return a constant, so they are dereferenced without null checks.
        int result = id.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + state.hashCode();
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (isAdmin ? 1 : 0);
        result = 31 * result + (isOperator ? 1 : 0);
        result = 31 * result + (isAvailableForCall ? 1 : 0);
        result = 31 * result + (isAvailableForCallMobile ? 1 : 0);
        result = 31 * result + (onCall ? 1 : 0);
        result = 31 * result + (isCallOffline ? 1 : 0);
        result = 31 * result + (isCallAway ? 1 : 0);
        result = 31 * result + (isCallMobile ? 1 : 0);
        result = 31 * result + webCallDist.hashCode();
        result = 31 * result + workState;
        result = 31 * result + (workTimeEnabled ? 1 : 0);
        return result;
    }

    @Override
    public boolean canReceiveMessages() {
        return true;
    }

    /**
     * Reads the application-wide profile repository on every call, so getName can change while
     * this object stays the same.
     */
    private boolean isNewBillingFeatureEnabled() {
        return JivoApplication.get().mProfileRepository.newBillingEnabled();
    }

}
