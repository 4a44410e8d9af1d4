/*
 * No-op implementation of all three status callbacks, so a listener can extend it and override
 * only the events it needs.
 */
package com.fensanix.agentapp.app.network.net.socket;

public class ApiSocketStatusListenerAdapter implements ApiSocketStatusListener{

    @Override
    public void onSocketConnected(ApiSocketStatus pStatus){

    }

    @Override
    public void onSocketDisconnected(ApiSocketStatus pStatus){

    }

    @Override
    public void onSocketFailed(ApiSocketStatus pStatus){

    }
}
