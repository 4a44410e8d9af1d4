/*
 * Fills in per-layer RTP encoding limits for simulcast. When no list is given it creates three
 * active encodings with rids "l", "m" and "h". Then, depending on the stream type, it sets the
 * bitrate cap, frame-rate cap and downscale factor on each encoding matched by rid. Camera video
 * derives the low and medium scales from the aspect ratio and height of the current camera
 * resolution, while screen sharing keeps full resolution and caps only bitrate. The given list is
 * changed in place and returned.
 */
package com.melbevex.sdk.internal.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbevex.sdk.call.VideoStreamType;
import com.melbevex.sdk.hardware.CameraResolution;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.hardware.VoxCameraManager;
import com.melbevex.webrtc.RtpParameters;

import java.util.ArrayList;
import java.util.List;

public class SimulcastSettings {
    /**
     * Bitrate caps in bits per second, shared by camera and screen-sharing layers.
     */
    private static final int LOW_LAYER_BITRATE = 150_000;
    private static final int MEDIUM_LAYER_BITRATE = 500_000;
    /**
     * Applied only to camera layers; screen-sharing layers keep whatever maxFramerate they already
     * had.
     */
    private static final int MAX_FRAMERATE = 30;

    static List<RtpParameters.Encoding> simulcastSettings(@Nullable List<RtpParameters.Encoding> encodings, @Nullable VideoStreamType streamType) {
        // Each default encoding is active with a scale of 1.0, so it is sent at full resolution
        // until a stream type configures it.
        if (encodings == null) {
            encodings = new ArrayList<>();
            final RtpParameters.Encoding lowEncoding = new RtpParameters.Encoding("l", true, 1.0);
            final RtpParameters.Encoding mediumEncoding = new RtpParameters.Encoding("m", true, 1.0);
            final RtpParameters.Encoding highEncoding = new RtpParameters.Encoding("h", true, 1.0);
            encodings.add(lowEncoding);
            encodings.add(mediumEncoding);
            encodings.add(highEncoding);
        }
        // With no stream type, the encodings come back unconfigured, including freshly created
        // defaults.
        if (streamType == null) {
            return encodings;
        }
        if (streamType == VideoStreamType.VIDEO) {
            // If no nearest camera resolution is available, the layers are returned with no limits
            // applied.
            final CameraResolution cameraResolution = VoxCameraManager.getInstance(null).getNearestResolutionToCurrentSettings();
            if (cameraResolution == null) {
                Logger.w("SimulcastSettings: not able to get nearest camera resolution");
                return encodings;
            }
            // Encodings whose rid is null or not one of l, m or h are left unchanged. Stream types
            // other than VIDEO and SCREEN_SHARING also fall through to the return unconfigured.
            for (final RtpParameters.Encoding encoding : encodings) {
                if (encoding.rid != null && encoding.rid.equals("l")) {
                    configureVideoLowLayer(encoding, cameraResolution);
                }
                if (encoding.rid != null && encoding.rid.equals("m")) {
                    configureVideoMediumLayer(encoding, cameraResolution);
                }
                if (encoding.rid != null && encoding.rid.equals("h")) {
                    configureVideoHighLevel(encoding, cameraResolution);
                }
            }
        } else if (streamType == VideoStreamType.SCREEN_SHARING) {
            for (final RtpParameters.Encoding encoding : encodings) {
                if (encoding.rid != null && encoding.rid.equals("l")) {
                    configureScreenSharingLowLayer(encoding);
                }
                if (encoding.rid != null && encoding.rid.equals("m")) {
                    configureScreenSharingMediumLayer(encoding);
                }
                if (encoding.rid != null && encoding.rid.equals("h")) {
                    configureScreenSharingHighLayer(encoding);
                }
            }
        }
        return encodings;
    }

    private static void configureVideoLowLayer(@NonNull final RtpParameters.Encoding encoding,
                                               @NonNull final CameraResolution cameraResolution) {
        encoding.maxBitrateBps = LOW_LAYER_BITRATE;
        encoding.maxFramerate = MAX_FRAMERATE;
        // Ratios are matched by exact double equality, and there is no final else, so any other
        // ratio keeps its earlier scale. For example, 1280x720 gives the same double as 16.0/9, so
        // the scale is 720/180 = 4.0, producing 320x180.
        final double aspectRatio = (double) cameraResolution.width / cameraResolution.height;
        if (aspectRatio == 16.0 / 9) {
            // 16:9
            encoding.scaleResolutionDownBy = (double) cameraResolution.height / 180;
        } else if (aspectRatio == 4.0 / 3) {
            // 4:3
            encoding.scaleResolutionDownBy = (double) cameraResolution.height / 240;
        } else if (aspectRatio == 11.0 / 9) {
            // 11:9
            encoding.scaleResolutionDownBy = 1.0;
        } else if (aspectRatio == 3.0 / 2) {
            // 3:2
            encoding.scaleResolutionDownBy = 2.0;
        } else if (aspectRatio == 2.0) {
            // 2:1
            if (cameraResolution.height > 260) {
                // A 2:1 height that divides by 260 is scaled to 260 rows, for example 1040 gives
                // 4.0. Otherwise a height that divides by 210 is scaled to 210 rows, for example
                // 840 gives 4.0. Any other height falls back to a fixed factor of 8 or 4.
                if (cameraResolution.height % 260 == 0) {
                    encoding.scaleResolutionDownBy = (double) cameraResolution.height / 260;
                } else if (cameraResolution.height % 210 == 0) {
                    encoding.scaleResolutionDownBy = (double) cameraResolution.height / 210;
                } else {
                    Logger.w("SimulcastSettings: not able to determine correct scale for l layer " + cameraResolution.width + "x" + cameraResolution.height);
                    encoding.scaleResolutionDownBy = cameraResolution.height > 1100 ? 8.0 : 4.0;
                }
            } else {
                // 2:1 heights of 260 and below are sent at full size.
                encoding.scaleResolutionDownBy = 1.0;
            }

        }
    }

    private static void configureVideoMediumLayer(@NonNull final RtpParameters.Encoding encoding,
                                                  @NonNull final CameraResolution cameraResolution) {
        encoding.maxBitrateBps = MEDIUM_LAYER_BITRATE;
        encoding.maxFramerate = MAX_FRAMERATE;
        final double aspectRatio = (double) cameraResolution.width / cameraResolution.height;
        // For 16:9, 4:3 and 11:9, the target heights are 360, 480 and 288. Smaller cameras stay at
        // 1.0, for example 1920x1080 gives 1080/360 = 3.0, producing 640x360.
        if (aspectRatio == 16.0 / 9) {
            // 16:9
            encoding.scaleResolutionDownBy = (cameraResolution.height >= 360) ?  ((double)cameraResolution.height / 360) : 1.0;
        } else if (aspectRatio == 4.0 / 3) {
            // 4:3
            encoding.scaleResolutionDownBy = (cameraResolution.height >= 480) ? ((double)cameraResolution.height / 480) : 1.0;
        } else if (aspectRatio == 11.0 / 9) {
            // 11:9
            encoding.scaleResolutionDownBy = (cameraResolution.height >= 288) ? ((double)cameraResolution.height / 288) : 1.0;
        } else if (aspectRatio == 3.0 / 2) {
            // 3:2
            if (cameraResolution.height == 320 || cameraResolution.height == 480) {
                // For 3:2, heights of 320 or 480 stay full size. Multiples of 320 are scaled to
                // 320 rows, for example 960 gives 3.0. Remaining multiples of 480 are scaled to
                // 480 rows, for example 1440 gives 3.0.
                encoding.scaleResolutionDownBy = 1.0;
            } else if (cameraResolution.height > 320 && cameraResolution.height % 320 == 0) {
                encoding.scaleResolutionDownBy = (double) cameraResolution.height / 320;
            } else if (cameraResolution.height > 480 && cameraResolution.height % 480 == 0) {
                encoding.scaleResolutionDownBy = (double) cameraResolution.height / 480;
            } else {
                Logger.w("SimulcastSettings: settings scale to 1.0 for m layer for " + cameraResolution.width + "x" + cameraResolution.height);
                encoding.scaleResolutionDownBy = 1.0;
            }
        } else if (aspectRatio == 2.0) {
            // 2:1
            if (cameraResolution.height > 520) {
                // Heights above 520 that divide by 260 target 520 rows, for example 1040 gives
                // 2.0. Those that divide by 210 target 420 rows, for example 840 gives 2.0.
                if (cameraResolution.height % 260 == 0) {
                    encoding.scaleResolutionDownBy = (double) cameraResolution.height / 520;
                } else if (cameraResolution.height % 210 == 0) {
                    encoding.scaleResolutionDownBy = (double) cameraResolution.height / 420;
                } else {
                    Logger.w("SimulcastSettings: not able to determine correct scale for m layer " + cameraResolution.width + "x" + cameraResolution.height);
                    encoding.scaleResolutionDownBy = cameraResolution.height > 1100 ? 4.0 : 2.0;
                }
            } else {
                encoding.scaleResolutionDownBy = 1.0;
            }
        }
    }

    private static void configureVideoHighLevel(@NonNull final RtpParameters.Encoding encoding,
                                                @NonNull final CameraResolution cameraResolution) {
        encoding.maxFramerate = MAX_FRAMERATE;
        encoding.scaleResolutionDownBy = 1.0;
        // The high layer always keeps full resolution, and its bitrate steps with height: a
        // 1080-row camera gets 2.4 Mbps, while 720 gets 1.8 Mbps.
        if (cameraResolution.height <= 480) {
            encoding.maxBitrateBps = 500_000;
        } else if (cameraResolution.height <= 720) {
            encoding.maxBitrateBps = 1_800_000;
        } else {
            encoding.maxBitrateBps = 2_400_000;
        }
    }

    /**
     * All three screen-sharing layers share the source resolution and differ only in bitrate cap.
     */
    private static void configureScreenSharingLowLayer(@NonNull final RtpParameters.Encoding encoding) {
        encoding.maxBitrateBps = LOW_LAYER_BITRATE;
        encoding.scaleResolutionDownBy = 1.0;
    }

    private static void configureScreenSharingMediumLayer(@NonNull final RtpParameters.Encoding encoding) {
        encoding.maxBitrateBps = MEDIUM_LAYER_BITRATE;
        encoding.scaleResolutionDownBy = 1.0;
    }

    private static void configureScreenSharingHighLayer(@NonNull final RtpParameters.Encoding encoding) {
        encoding.maxBitrateBps = 2_400_000;
        encoding.scaleResolutionDownBy = 1.0;
    }
}
