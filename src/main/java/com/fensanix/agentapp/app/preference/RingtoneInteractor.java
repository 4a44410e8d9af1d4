/*
 * Reads and stores per-key ringtone choices through a sound settings provider and previews each
 * new choice. Selecting stores the choice first, then plays it: position 1 previews vibration
 * alone, position 0 the key's default ringtone, and any other position the ringtone the
 * application reports for the key. The inline playback provider keeps at most one media player and
 * releases it before each new sound and on clear.
 */
package com.fensanix.agentapp.app.preference;

import android.media.MediaPlayer;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.core.sound;
import com.fensanix.agentapp.app.provider.ISoundSettingsProvider;
import com.fensanix.agentapp.app.util.JivoSoundUtils;

import java.util.List;

import timber.log.Timber;

class RingtoneInteractor implements IRingtoneInteractor {

    ISoundSettingsProvider soundSettingsProvider = new SoundSettingsProvider();
    IPlaybackProvider playbackProvider = new IPlaybackProvider() {

        private MediaPlayer mediaPlayer;

        @Override
        public void playSound(int res, boolean vibroEnabled) throws NullPointerException {
            clear();
            // MediaPlayer.create returns null when the resource cannot be played, so start then
            // throws the NullPointerException that selectRingtone catches and logs.
            mediaPlayer = MediaPlayer.create(JivoApplication.get(), res);
            mediaPlayer.start();
            if (vibroEnabled) playVibro();
        }

        @Override
        public void playVibro() {
            sound soundPlayer = new sound(JivoApplication.get());
            soundPlayer.vibrate();
        }

        @Override
        public void clear() {
            if (mediaPlayer != null) {
                // Reset and release free the native player, and nulling the field makes a repeated
                // clear do nothing.
                mediaPlayer.reset();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    };

    @Override
    public List<String> getRingtones(String key) {
        return soundSettingsProvider.getRingtones();
    }

    @Override
    public String getSelectedRingtone(String key) {
        return soundSettingsProvider.getRingtoneForKey(key);
    }

    @Override
    public void selectRingtone(String key, String ringtone, int index) {
        soundSettingsProvider.setRingtoneForKey(key, ringtone, index);
        // The global vibration setting gates vibration for every position, including the
        // vibration-only one.
        boolean vibroEnabled = soundSettingsProvider.isVibroEnabled();
        if (index == 1) {
            // vibration only, no sound
            if (vibroEnabled) playbackProvider.playVibro();
        } else {
            String rawRingtone;
            if (index == 0) {
                rawRingtone = soundSettingsProvider.getDefaultRingtoneForKey(key);
            } else {
                rawRingtone = JivoApplication.get().getRingtone(key);
            }
            try {
                playbackProvider.playSound(JivoSoundUtils.getRawIdentifierForName(rawRingtone), vibroEnabled);
            } catch (NullPointerException e) {
                Timber.e(e, "error playing sound %s for key %s of pos %d", rawRingtone, key, index);
            }
        }
    }

    @Override
    public void clear() {
        playbackProvider.clear();
    }
}
