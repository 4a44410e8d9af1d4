/*
 * Callback for incoming messages from push extras or socket data, each returning a boolean.
 */
package com.fensanix.agentapp.app.ui;

import android.os.Bundle;

public interface IMessageListener {
	boolean onMessagePush(Bundle extras);
	boolean onMessageSock(String data);
}
