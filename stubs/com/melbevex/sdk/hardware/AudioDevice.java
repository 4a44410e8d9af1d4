// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// An audio output of the device.
package com.melbevex.sdk.hardware;

public enum AudioDevice {
    EARPIECE,
    SPEAKER,
    WIRED_HEADSET,
    BLUETOOTH,
    NONE
}
