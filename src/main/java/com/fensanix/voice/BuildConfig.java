package com.fensanix.voice;

/**
 * Build constants of the voice module (what the module's build would generate).
 * VOICE_MESSAGE_MAX_DURATION is the longest voice message, in milliseconds; recording stops by
 * itself once it is reached.
 */
public final class BuildConfig {
  public static final long VOICE_MESSAGE_MAX_DURATION = 300000L;
}
