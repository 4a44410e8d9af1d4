/*
 * Read-only contract exposing the UTM part of a client session.
 */
package com.fensanix.agentapp.app.chat.drawer;

import com.fensanix.agentapp.app.interfaces.model.server.client;

public interface IUTMProvider {
  client.session.utm getUtm();
}
