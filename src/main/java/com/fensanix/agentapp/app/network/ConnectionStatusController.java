/*
 * A socket status controller that stores its connectivity, pool and activity-monitor dependencies.
 * It reacts to nothing: all three socket callbacks are empty, and the subscription list starts
 * empty.
 */
package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.core.ISocketStatusController;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatus;
import com.fensanix.agentapp.app.provider.IConnectivityProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.IActivityMonitor;

import java.util.ArrayList;
import java.util.List;

public class ConnectionStatusController implements ISocketStatusController {
	public static final int WAIT_TIMEOUT = 3;
	private int mCurrentSocketId;
	IConnectivityProvider connectivityProvider;
	IPoolManager poolManager;
	IActivityMonitor monitor;
	/**
	 * getSubscribeClassList returns this same mutable list. Anything a caller adds to it changes
	 * the controller's own list.
	 */
	private List<Class> subscriberList = new ArrayList<>();

	public ConnectionStatusController(IConnectivityProvider connectivityProvider, IPoolManager poolManager, IActivityMonitor monitor) {
		this.connectivityProvider = connectivityProvider;
		this.poolManager = poolManager;
		this.monitor = monitor;
	}

	@Override
	public List<Class> getSubscribeClassList() {
		return subscriberList;
	}

	/**
	 * No action is taken on connect, disconnect or failure.
	 */
	@Override
	public void onSocketConnected(ApiSocketStatus socketStatus) {

	}

	@Override
	public void onSocketDisconnected(ApiSocketStatus socketStatus) {

	}

	@Override
	public void onSocketFailed(ApiSocketStatus socketStatus) {

	}
}
