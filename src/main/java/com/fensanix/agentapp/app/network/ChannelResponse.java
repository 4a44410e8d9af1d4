/*
 * A REST response extending XRes that holds the list of chat objects found under the widgets key.
 */
package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.interfaces.rest.XRes;

import java.util.ArrayList;

public class ChannelResponse extends XRes {
	ArrayList<chat> widgets;
}
