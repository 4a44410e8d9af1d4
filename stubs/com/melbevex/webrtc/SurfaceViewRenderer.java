// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// The surface that shows a video stream (used in the call layouts). Without a call service no
// frames arrive, so it stays an empty surface.
package com.melbevex.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
