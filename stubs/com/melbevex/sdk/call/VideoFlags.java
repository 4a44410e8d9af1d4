// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Whether a call sends and receives video.
package com.melbevex.sdk.call;

public class VideoFlags {
    public boolean sendVideo;
    public boolean receiveVideo;

    public VideoFlags(boolean sendVideo, boolean receiveVideo) {
        this.sendVideo = sendVideo;
        this.receiveVideo = receiveVideo;
    }
}
