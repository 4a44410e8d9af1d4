// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// The local camera stream of a call, shown in the renderers added to it.
package com.melbevex.sdk.call;

import com.melbevex.webrtc.SurfaceViewRenderer;

public interface ILocalVideoStream {

    void addVideoRenderer(SurfaceViewRenderer renderer, RenderScaleType scaleType);

    void removeVideoRenderer(SurfaceViewRenderer renderer);
}
