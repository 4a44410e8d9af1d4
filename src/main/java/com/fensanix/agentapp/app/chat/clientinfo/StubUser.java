/*
 * Placeholder operator record that has only an id, an optional name and an optional avatar. Every
 * other IOperatorInfo answer is fixed: offline, no contacts, no roles and no call ability. Unlike
 * BotUser, getInfo always returns "".
 */
package com.fensanix.agentapp.app.chat.clientinfo;

import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.client.WebCallDistEnum;

import java.util.Collections;
import java.util.List;

public class StubUser implements IOperatorInfo {
  /**
   * Package-private primitive; boxed by getId, so the id is never null.
   */
  int id;
  private String name;
  private String avatar;

  /**
   * Leaves name null, so getName returns null for stubs built this way.
   */
  public StubUser(int id) {
    this.id = id;
  }

  public StubUser(int id, String name) {
    this.id = id;
    this.name = name;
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
    // Falls back to "" when no avatar was set or setImage was passed null.
    return this.avatar == null ? "" : this.avatar;
  }

  @Override
  public UserState getState() {
    return UserState.OFFLINE;
  }

  @Override
  public String getInfo() {
    // Always empty: a stub carries no description.
    return "";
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
   * The only mutator; id and name stay fixed after construction.
   */
  public void setImage(String avatar) {
    this.avatar = avatar;
  }
}
