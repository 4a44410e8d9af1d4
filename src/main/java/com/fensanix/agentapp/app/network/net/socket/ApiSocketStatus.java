/*
 * Event handed to status listeners, carrying the id of the socket it came from.
 */
package com.fensanix.agentapp.app.network.net.socket;

public class ApiSocketStatus{

    private final int mSocketId;

    public ApiSocketStatus(int pSocketId){
        mSocketId = pSocketId;
    }

    public int getSocketId(){
        return mSocketId;
    }
}
