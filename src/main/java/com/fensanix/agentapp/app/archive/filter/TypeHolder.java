/*
 * Immutable description of one type entry: its display name, an inner name, whether it is a header
 * and whether it is a chat. All values are fixed at construction.
 */
package com.fensanix.agentapp.app.archive.filter;

public class TypeHolder {

  private boolean header;
  private String name;
  private String innerName;
  private boolean isChat;

  public TypeHolder(boolean header, String name, String innerName, boolean isChat) {
    this.header = header;
    this.name = name;
    this.innerName = innerName;
    this.isChat = isChat;
  }

  public boolean isChat() {
    return isChat;
  }

  public boolean isHeader() {
    return header;
  }

  public String getName() {
    return name;
  }

  public String getInnerName() {
    return innerName;
  }
}
