// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Camera choice for the local video. Without a call service nothing captures, so it only keeps
// the chosen camera and quality.
package com.melbevex.sdk.internal.hardware;

import android.content.Context;

import com.melbevex.sdk.hardware.VideoQuality;

public class VoxCameraManager {
    private static VoxCameraManager instance;

    private int cameraIndex = 1;
    private VideoQuality quality = VideoQuality.VIDEO_QUALITY_MEDIUM;

    private VoxCameraManager() {
    }

    public static synchronized VoxCameraManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoxCameraManager();
        }
        return instance;
    }

    /**
     * cameraIndex 1 is the front camera, 0 the back one.
     */
    public synchronized void setCamera(int cameraIndex, VideoQuality quality) {
        this.cameraIndex = cameraIndex;
        this.quality = quality;
    }
}
