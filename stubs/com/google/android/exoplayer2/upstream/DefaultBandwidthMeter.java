// Stands in for ExoPlayer 2's DefaultBandwidthMeter (com.google.android.exoplayer:exoplayer-core, not served here).
// The stand-in player streams through android.media.MediaPlayer, which measures nothing for it.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
