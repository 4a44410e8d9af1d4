/*
 * Read-only contract for a client's session and location data.
 */
package com.fensanix.agentapp.app.chat.drawer;

import com.fensanix.agentapp.app.interfaces.model.server.client;

public interface ISessionInformation {
  String getOrganization();
  String getCountry_code();
  String getCity();
  String getCountry();
  String getRegion();
  int getVisitsCount();
  String getIp();

  client.session getSession();
}
