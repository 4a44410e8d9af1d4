// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Capture quality of the camera.
package com.melbevex.sdk.hardware;

public enum VideoQuality {
    VIDEO_QUALITY_LOW,
    VIDEO_QUALITY_MEDIUM,
    VIDEO_QUALITY_HIGH
}
