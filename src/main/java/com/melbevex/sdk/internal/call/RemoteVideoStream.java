/*
 * Represents a received video stream tied to one transceiver mid. Its owner pushes in the
 * receiving state and frame size through the package-private update methods. The public start,
 * stop and size calls do not change that state themselves; they only forward requests, keyed by
 * the mid, to the handler set through setStreamRequestHandler.
 */
package com.melbevex.sdk.internal.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbevex.sdk.call.IRemoteVideoStream;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.webrtc.EglBase;

class RemoteVideoStream extends VideoStream implements IRemoteVideoStream {
    @NonNull
    private final String mTransceiverMid;
    /**
     * Null until setStreamRequestHandler is called; while it is null, start, stop and size
     * requests are only logged.
     */
    private IRemoteVideoStreamRequest mStreamRequestHandler;
    /**
     * Starts true, and only updateReceivingStatus changes it, so startReceiving and stopReceiving
     * never flip it directly.
     */
    private boolean mIsReceiving = true;
    /**
     * Frame width and height read as 0 until updateWidthAndHeight is first called.
     */
    private int mWidth;
    private int mHeight;

    RemoteVideoStream(@NonNull final EglBase eglBase, @NonNull final String transceiverMid) {
        super(eglBase);
        mTransceiverMid = transceiverMid;
    }

    void setStreamRequestHandler(@Nullable final IRemoteVideoStreamRequest streamRequestHandler) {
        mStreamRequestHandler = streamRequestHandler;
    }

    @NonNull
    String getTransceiverMid() {
        return mTransceiverMid;
    }

    void updateWidthAndHeight(final int width, final int height) {
        mWidth = width;
        mHeight = height;
    }

    void updateReceivingStatus(final boolean isReceiving) {
        mIsReceiving = isReceiving;
    }

    @Override
    public boolean isReceiving() {
        return mIsReceiving;
    }

    @Override
    public void startReceiving() {
        Logger.i(videoStreamInfo() + "startReceiving");
        // Being in the requested state already only produces a warning; the request is still
        // forwarded to the handler.
        if (mIsReceiving) {
            Logger.w(videoStreamInfo() + "startReceiving: failed due already in this state");
        }
        if (mStreamRequestHandler != null) {
            mStreamRequestHandler.changeReceiving(true, mTransceiverMid);
        }
    }

    @Override
    public void stopReceiving() {
        Logger.i(videoStreamInfo() + "stopReceiving");
        if (!mIsReceiving) {
            Logger.w(videoStreamInfo() + "stopReceiving: failed due already in this state");
        }
        if (mStreamRequestHandler != null) {
            mStreamRequestHandler.changeReceiving(false, mTransceiverMid);
        }
    }

    @Override
    public void requestVideoSize(final int width, final int height) {
        Logger.i(videoStreamInfo() + "requestVideoSize: " + width + "x" + height);
        // Besides a missing handler, an empty mid also causes the size request to be skipped.
        if (mStreamRequestHandler != null && mTransceiverMid != null && !mTransceiverMid.isEmpty()) {
            mStreamRequestHandler.changeVideoSize(width, height, mTransceiverMid);
        }
    }

    @Override
    public int getFrameWidth() {
        return mWidth;
    }

    @Override
    public int getFrameHeight() {
        return mHeight;
    }
}
