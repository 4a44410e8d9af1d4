/*
 * IOException tagged with an ApiSocketError kind and a message. The message sits in its own field,
 * returned by getMessage, rather than being passed to the superclass. A mutable suppressed flag,
 * exposed through SuppressedError, starts false.
 */
package com.fensanix.agentapp.app.network.net.socket;

import com.fensanix.agentapp.app.ui.shared.core.SuppressedError;

import java.io.IOException;

public class ApiSocketException extends IOException implements SuppressedError{

    private final ApiSocketError mError;
    private final String mMessage;
    private boolean mSuppressed;

    public ApiSocketException(ApiSocketError pSocketError, String pMessage){
        mError = pSocketError;
        mMessage = pMessage;
    }

    public ApiSocketError getError(){
        return mError;
    }

    @Override
    public String getMessage(){
        return mMessage;
    }

    @Override
    public boolean isSuppressed(){
        return mSuppressed;
    }

    public void setSuppressed(boolean pSuppressed){
        this.mSuppressed = pSuppressed;
    }
}
