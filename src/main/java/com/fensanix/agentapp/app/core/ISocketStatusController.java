package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatusListener;

/**
 * интерфейс клиентов, которым нужно сохранять статус сокета
 */

public interface ISocketStatusController extends DataProvider.Subscriber, ApiSocketStatusListener {

}
