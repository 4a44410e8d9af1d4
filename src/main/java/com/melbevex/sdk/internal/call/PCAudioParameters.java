/*
 * Holds the audio settings for a peer connection: the codec name, a starting bitrate, an enabled
 * flag and a MediaConstraints object whose mandatory list is filled once during construction. The
 * noProcessing argument decides whether four echo, gain, high-pass and noise constraints are set
 * to "false" or "true".
 */
package com.melbevex.sdk.internal.call;

import com.melbevex.webrtc.MediaConstraints;

public class PCAudioParameters {
    private String codec;
    private boolean noProcessing;
    private int startBitrate;
    private boolean audioEnabled;
    /**
     * Package-private, so code in the same package can read it without a getter.
     */
    MediaConstraints constraints;

    /**
     * Defaults give "opus", bitrate 0 and processing on, so all four constraints become "true".
     */
    public PCAudioParameters() {
        this.codec = "opus";
        this.noProcessing = false;
        this.startBitrate = 0;
        this.audioEnabled = true;
        this.constraints = new MediaConstraints();
        // Must run after constraints is created, since initAudioConstraints adds to its mandatory
        // list.
        initAudioConstraints(noProcessing);
    }

    public PCAudioParameters(int startBitrate, String codec, boolean noProcessing) {
        this.startBitrate = startBitrate;
        this.codec = codec;
        this.noProcessing = noProcessing;
        this.audioEnabled = true;
        this.constraints = new MediaConstraints();
        initAudioConstraints(noProcessing);
    }

    /**
     * Appends rather than replaces, so a second call would add duplicate keys.
     */
    private void initAudioConstraints(boolean noProcessing) {
        if (noProcessing) {
            this.constraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
            this.constraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
            this.constraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "false"));
            this.constraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
        } else {
            this.constraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
            this.constraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
            this.constraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
            this.constraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        }
    }

    boolean getAudioEnabled() {
        return this.audioEnabled;
    }

    /**
     * Changes only the flag; the constraints built at construction stay as they are.
     */
    void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
    }

    String getAudioCodec() {
        return codec;
    }
}
