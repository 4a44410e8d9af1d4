/*
 * Holds one client's summary in mutable fields that callers fill through setters and read through
 * the IUserInfo getters. No getter computes anything: each returns the field exactly as last set.
 * Callers may set any subset of fields in any order, and unset fields keep their initial values.
 * The one exception is the email and phone lists, which can never be set to null.
 */
package com.fensanix.agentapp.app.chat.clientinfo;

import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.reminder.IReminderBody;

import java.util.Collections;
import java.util.List;

/**
 * Client summary filled field by field (chat header, call screen, appearance preview). Until set,
 * the client can receive messages, is OFFLINE, and has no contacts.
 */
public class StubClient implements IUserInfo {
  /**
   * Boxed Integer, so it stays null until setId is called; callers must handle a null id.
   */
  private Integer id;
  private String name;
  private String image;
  private String visitorId;
  /**
   * Starts as an empty string rather than null, so getInfo is non-null until setInfo(null) is
   * called.
   */
  private String info = "";
  private boolean isSite;
  private boolean isSber;
  private boolean hasEmail;
  private boolean canReceiveMessages = true;
  /**
   * OFFLINE is only the starting value; setState can replace it with any state, including null.
   */
  private UserState state = UserState.OFFLINE;
  private IReminderBody reminder;
  /**
   * Collections.emptyList is immutable, so a caller adding to the default list gets an
   * UnsupportedOperationException.
   */
  private List<String> emails = Collections.emptyList();
  private List<String> phones = Collections.emptyList();

  @Override public boolean isSite() { return isSite; }
  @Override public boolean isSber() { return isSber; }
  @Override public UserState getState() { return state; }
  @Override public boolean canReceiveMessages() { return canReceiveMessages; }
  @Override public String getInfo() { return info; }
  @Override public Integer getId() { return id; }
  @Override public String getVisitorId() { return visitorId; }
  @Override public List<String> getPhones() { return phones; }
  @Override public List<String> getEmails() { return emails; }
  @Override public boolean hasEmail() { return hasEmail; }
  @Override public String getImage() { return image; }
  @Override public String getName() { return name; }

  /**
   * Not part of IUserInfo; it returns whatever setHasReminder stored, which is null by default.
   */
  public IReminderBody getReminder() { return reminder; }

  public void setId(Integer id) { this.id = id; }
  public void setName(String name) { this.name = name; }
  public void setImage(String image) { this.image = image; }
  public void setVisitorId(String visitorId) { this.visitorId = visitorId; }
  public void setInfo(String info) { this.info = info; }
  public void setIsSite(boolean isSite) { this.isSite = isSite; }
  public void setIsSber(boolean isSber) { this.isSber = isSber; }
  public void setHasEmail(boolean hasEmail) { this.hasEmail = hasEmail; }
  public void setCanReceiveMessages(boolean canReceiveMessages) { this.canReceiveMessages = canReceiveMessages; }
  public void setState(UserState state) { this.state = state; }
  /**
   * Despite the name, this stores the reminder object itself rather than a flag.
   */
  public void setHasReminder(IReminderBody reminder) { this.reminder = reminder; }
  /**
   * Null becomes an empty list, so getEmails and getPhones never return null. A non-null list is
   * stored and returned as the same reference, so later changes the caller makes to it show
   * through.
   */
  public void setEmails(List<String> emails) { this.emails = emails != null ? emails : Collections.<String>emptyList(); }
  public void setPhones(List<String> phones) { this.phones = phones != null ? phones : Collections.<String>emptyList(); }
}
