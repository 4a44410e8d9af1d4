/*
 * Contract shared by both WebSocket wrappers. Text frames are delivered to one Listener, and
 * opening is signalled by passing SYSTEM_OPEN through the same message path. Activity and request
 * timestamps are stored for callers.
 */
package com.fensanix.agentapp.app.visitors;

import java.net.SocketTimeoutException;

interface ISocketConnection {
    String SYSTEM_OPEN = "system.open";
    void setListener(OkhttpVisitorsSock.Listener listener);

    void post(String msg) throws InterruptedException, SocketTimeoutException;

    boolean isActive();

    void close();

    long getLastActivityTime();

    void setLastActivityTime(long lastActivityTime);

    long getLastRequestTime();

    void setLastRequestTime(long lastRequestTime);

    void setActive(boolean active);
}
