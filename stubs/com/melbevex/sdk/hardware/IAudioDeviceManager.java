// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Chooses the audio output used for calls.
package com.melbevex.sdk.hardware;

public interface IAudioDeviceManager {

    AudioDevice getActiveDevice();

    void selectAudioDevice(AudioDevice device);
}
