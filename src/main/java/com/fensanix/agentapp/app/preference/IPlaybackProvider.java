/*
 * Plays a sound resource or a vibration, and releases playback resources.
 */
package com.fensanix.agentapp.app.preference;

interface IPlaybackProvider {
    void playSound(int res, boolean withVibro) throws NullPointerException;
    void playVibro();
    void clear();
}
