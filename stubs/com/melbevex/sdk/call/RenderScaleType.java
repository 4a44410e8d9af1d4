// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// How video is scaled into its renderer.
package com.melbevex.sdk.call;

public enum RenderScaleType {
    SCALE_FILL,
    SCALE_FIT
}
