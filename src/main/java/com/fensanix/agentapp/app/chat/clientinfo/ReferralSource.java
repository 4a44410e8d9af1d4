/*
 * Matches raw referral strings against four fixed source labels.
 */
package com.fensanix.agentapp.app.chat.clientinfo;

public enum ReferralSource {
  ORGANIC("(organic)"),
  CPC("(cpc)"),
  REFERRAL("referral"),
  DIRECT("(direct)");

  private String value;

  ReferralSource(String value) {
    this.value = value;
  }

  public boolean is(String value) {
    if (value == null) {
      return false;
    }

    // Matches on an exact case-insensitive value or any substring of the label, so "organic"
    // matches ORGANIC and "" matches every constant.
    return this.value.equalsIgnoreCase(value) || this.value.contains(value);
  }
}
