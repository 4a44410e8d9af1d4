package com.fensanix.agentapp.app.util;

/**
 * Color string helpers for Color.parseColor.
 */
public class ColorTransparentUtils {

    /**
     * The color with its alpha replaced by the given fraction, as "#AARRGGBB". For example 0xFF2196F3
     * with 0.8 gives "#CC2196F3".
     */
    public static String addAlpha(int color, double alpha) {
        int alphaValue = (int) Math.round(Math.max(0, Math.min(1, alpha)) * 255);
        return String.format("#%02X%06X", alphaValue, color & 0xFFFFFF);
    }
}
